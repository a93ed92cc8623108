/*
 * Keeps the latest EntitlementsResponse in memory and as JSON in entitlements_cache.json under the
 * app's files directory. serializeResponse and parseResponse convert between the response and a
 * JSON object with keys FREE, VIP, vipExpiresAt, accountId and modules, and absent strings are
 * written as JSON null so they read back as null. loadCached returns the memory copy first and
 * fills it from the file on first use; the volatile field and the synchronized method let several
 * threads share it.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.landario.hub.data.api.EntitlementsResponse;
import com.landario.hub.data.api.ModuleEntitlementDto;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.io.FilesKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EntitlementCache {
    public final File cacheFile;
    public volatile EntitlementsResponse cachedResponse;
    public final SharedPreferences prefs;

    public EntitlementCache(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the preferences file.
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("hub_entitlement_cache", 0);
        this.prefs = sharedPreferences;
        this.cacheFile = new File(context.getApplicationContext().getFilesDir(), "entitlements_cache.json");
    }

    public static String serializeResponse(EntitlementsResponse entitlementsResponse) throws JSONException {
        JSONArray modulesArray = new JSONArray();
        for (ModuleEntitlementDto moduleEntitlementDto : entitlementsResponse.getModules()) {
            JSONObject moduleObject = new JSONObject();
            moduleObject.put("type", moduleEntitlementDto.getType());
            Object moduleId = moduleEntitlementDto.getModuleId();
            // null is swapped for JSONObject.NULL because org.json's put drops the key for a plain
            // null; this way the key stays present, and parseResponse reads it back as null
            // through isNull.
            if (moduleId == null) {
                moduleId = JSONObject.NULL;
            }
            moduleObject.put("moduleId", moduleId);
            Object grantedAt = moduleEntitlementDto.getGrantedAt();
            if (grantedAt == null) {
                grantedAt = JSONObject.NULL;
            }
            moduleObject.put("grantedAt", grantedAt);
            Object expiresAt = moduleEntitlementDto.getExpiresAt();
            if (expiresAt == null) {
                expiresAt = JSONObject.NULL;
            }
            moduleObject.put("expiresAt", expiresAt);
            modulesArray.put(moduleObject);
        }
        JSONObject payload = new JSONObject();
        payload.put("FREE", entitlementsResponse.getFree());
        payload.put("VIP", entitlementsResponse.getVip());
        Object vipExpiresAt = entitlementsResponse.getVipExpiresAt();
        if (vipExpiresAt == null) {
            vipExpiresAt = JSONObject.NULL;
        }
        payload.put("vipExpiresAt", vipExpiresAt);
        Object accountId = entitlementsResponse.getAccountId();
        if (accountId == null) {
            accountId = JSONObject.NULL;
        }
        payload.put("accountId", accountId);
        payload.put("modules", modulesArray);
        String json = payload.toString();
        return json;
    }

    public static EntitlementsResponse parseResponse(JSONObject jsonObject) throws JSONException {
        // A missing or non-array modules entry becomes an empty list rather than an error.
        JSONArray modulesArray = jsonObject.optJSONArray("modules");
        if (modulesArray == null) {
            modulesArray = new JSONArray();
        }
        IntRange until = RangesKt.until(0, modulesArray.length());
        ArrayList<ModuleEntitlementDto> modules = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(until, 10));
        Iterator<Integer> it = until.iterator();
        while (it.hasNext()) {
            // Indices run from 0 up to but not including length, so a three-item array reads
            // positions 0, 1 and 2; getJSONObject throws JSONException if an element is not an
            // object.
            JSONObject moduleObject = modulesArray.getJSONObject(((IntIterator) it).nextInt());
            // optString turns a missing type into an empty string, while the nullable fields check
            // isNull first, which is also true for a missing key.
            String type = moduleObject.optString("type");
            String expiresAt = null;
            String moduleId = moduleObject.isNull("moduleId") ? null : moduleObject.optString("moduleId");
            String grantedAt = moduleObject.isNull("grantedAt") ? null : moduleObject.optString("grantedAt");
            if (!moduleObject.isNull("expiresAt")) {
                expiresAt = moduleObject.optString("expiresAt");
            }
            modules.add(new ModuleEntitlementDto(type, moduleId, grantedAt, expiresAt));
        }
        // Missing flags default to false; for example, {"VIP":true} parses to FREE false, VIP
        // true, null vipExpiresAt and accountId, and no modules.
        return new EntitlementsResponse(jsonObject.optBoolean("FREE", false), jsonObject.optBoolean("VIP", false), jsonObject.isNull("vipExpiresAt") ? null : jsonObject.optString("vipExpiresAt"), jsonObject.isNull("accountId") ? null : jsonObject.optString("accountId"), modules);
    }

    public final synchronized EntitlementsResponse loadCached() {
        EntitlementsResponse entitlementsResponse;
        EntitlementsResponse cached = this.cachedResponse;
        // Once the memory copy is set it always wins, so this instance does not see later changes
        // to the file.
        if (cached != null) {
            return cached;
        }
        if (!this.cacheFile.exists()) {
            return null;
        }
        try {
            // Any read or parse failure lands in the catch below, which deletes the file and
            // returns null; cachedResponse stays unset, so the next call finds no file and also
            // returns null.
            EntitlementsResponse parsed = parseResponse(new JSONObject(FilesKt.readText(this.cacheFile, Charsets.UTF_8)));
            this.cachedResponse = parsed;
            entitlementsResponse = parsed;
        } catch (Exception unused) {
            // a corrupt cache file is discarded
            this.cacheFile.delete();
            entitlementsResponse = null;
        }
        return entitlementsResponse;
    }
}
