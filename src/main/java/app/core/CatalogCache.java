/*
 * Keeps the catalog snapshot in memory and in a JSON file under the app's files directory, next to
 * a SharedPreferences store that this class only clears. loadSnapshot serves the memory copy
 * first, then parses the file and remembers the result, and it deletes the file when that fails.
 * loadOrSeedSnapshot falls back to a built-in catalog of five apps and six games.
 * serializeSnapshot writes a snapshot as nested JSON, and clearCache empties all three stores.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.landario.hub.data.model.AppEntity;
import com.landario.hub.data.model.CatalogSnapshot;
import com.landario.hub.data.model.ContentEntity;
import com.landario.hub.data.model.GameEntity;
import com.landario.hub.data.model.SnapshotMetadata;
import com.landario.hub.data.model.TombstoneEntity;

import java.io.File;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CatalogCache {
    /**
     * Named preferences store opened in private mode (0) on the application context; within this
     * class it is only cleared, never read or written.
     */
    public final SharedPreferences preferences;
    /**
     * Snapshot JSON file in internal storage; loadSnapshot reads it, and both clearCache and a
     * failed parse delete it.
     */
    public final File snapshotFile;
    /**
     * In-memory copy that loadSnapshot fills and clearCache resets; volatile, so a snapshot set on
     * one thread is seen by readers on other threads without locking.
     */
    public volatile CatalogSnapshot cachedSnapshot;

    public CatalogCache(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences("hub_catalog_cache", 0);
        this.snapshotFile = new File(context.getApplicationContext().getFilesDir(), "catalog_snapshot.json");
    }

    public void clearCache() {
        // Memory is cleared first, so the next loadSnapshot cannot return the old copy; it checks
        // the file instead, which the last step deletes, and so it gets null.
        this.cachedSnapshot = null;
        this.preferences.edit().clear().apply();
        this.snapshotFile.delete();
    }

    /**
     * Returns the remembered snapshot, else the parsed file, else null; once a parse succeeds,
     * later calls reuse that result without rereading the file until clearCache resets the field.
     */
    public CatalogSnapshot loadSnapshot() {
        CatalogSnapshot snap = this.cachedSnapshot;
        if (snap != null) {
            return snap;
        }
        if (!this.snapshotFile.exists()) {
            return null;
        }
        // Any failure here lands in the catch, whether reading the text, parsing JSON or building
        // the snapshot; the field stays null, so a later call finds no file and returns null.
        try {
            String raw = FilesKt.readText(this.snapshotFile, Charsets.UTF_8);
            return this.cachedSnapshot = CatalogSnapshot.Companion.fromJson(new JSONObject(raw));
        } catch (Exception e) {
            // A corrupt snapshot file is discarded
            this.snapshotFile.delete();
            return null;
        }
    }

    /** Returns the stored snapshot, or a built-in default catalog when none is stored. */
    public CatalogSnapshot loadOrSeedSnapshot() {
        // A stored snapshot wins; the seed below is built fresh on each call that finds none, and
        // it is neither remembered in cachedSnapshot nor written to the file.
        CatalogSnapshot existing = loadSnapshot();
        if (existing != null) {
            return existing;
        }
        // App arguments follow the order serializeSnapshot reads: id, display name, package name,
        // version, capability tags, minimum SDK, ABI list and state, followed by one more string.
        AppEntity tts = new AppEntity("app_netflix_tts", "Phụ Đề Netflix", "com.example.netflixsubtitletts.hub", "1.0.0", CollectionsKt.listOf(new String[]{"tts", "accessibility", "overlay"}), 26, CollectionsKt.listOf("arm64-v8a"), "published", "Đọc phụ đề Netflix bằng TTS");
        AppEntity translator = new AppEntity("app_translate_free", "Dịch bằng nút", "com.landario.hub.app.translator", "1.0.0", CollectionsKt.listOf("translate"), 21, CollectionsKt.listOf(new String[]{"arm64-v8a", "armeabi-v7a"}), "published", "Dịch nhanh mọi game");
        AppEntity reader = new AppEntity("app_reader", "Đọc module", "com.landario.hub.app.reader", "1.0.0", CollectionsKt.listOf("reader"), 21, CollectionsKt.listOf(new String[]{"arm64-v8a", "armeabi-v7a"}), "published", "Module donate riêng");
        AppEntity paidOcr = new AppEntity("app_premium_ocr", "Phím & TTS", "com.landario.hub.app.ocr", "1.0.0", CollectionsKt.listOf(new String[]{"vip", "ocr", "tts"}), 21, CollectionsKt.listOf("arm64-v8a"), "published", "Đọc và hiện phụ đề");
        AppEntity autoTranslate = new AppEntity("app_auto_translate", "Dịch tự động", "com.landario.hub.app.autotranslate", "1.0.0", CollectionsKt.listOf(new String[]{"vip", "autotranslate"}), 21, CollectionsKt.listOf("arm64-v8a"), "published", "Dịch bằng Google");
        List<AppEntity> apps = CollectionsKt.listOf(tts, translator, reader, paidOcr, autoTranslate);
        // Game arguments run id, title, relationship, editions, state and order, as
        // serializeSnapshot reads them, followed by three flags; the order values run 1 to 6 in
        // list order.
        GameEntity gameMini = new GameEntity("game_mini_puzzle", "Mini Puzzle", "standalone", CollectionsKt.listOf("standard"), "published", 1, true, false, true);
        GameEntity gameAdventure = new GameEntity("game_adventure_demo", "Adventure Demo", "standalone", CollectionsKt.listOf("standard"), "published", 2, true, false, true);
        GameEntity gameRpg = new GameEntity("game_rpg_classic", "RPG Classic", "standalone", CollectionsKt.listOf(new String[]{"standard", "extended"}), "published", 3, true, false, true);
        GameEntity gameStrategy = new GameEntity("game_strategy_premium", "Strategy Premium", "standalone", CollectionsKt.listOf("standard"), "published", 4, true, false, true);
        GameEntity gameAction = new GameEntity("game_action_heroes", "Action Heroes", "standalone", CollectionsKt.listOf("standard"), "published", 5, true, false, true);
        GameEntity gameHorror = new GameEntity("game_horror_night", "Horror Night", "standalone", CollectionsKt.listOf("standard"), "published", 6, true, false, true);
        List<GameEntity> games = CollectionsKt.listOf(new GameEntity[]{gameMini, gameAdventure, gameRpg, gameStrategy, gameAction, gameHorror});
        List<ContentEntity> content = CollectionsKt.emptyList();
        List<TombstoneEntity> tombstones = CollectionsKt.emptyList();
        // Counts only apps and games, 5 + 6 = 11; the seed has no content items or tombstones.
        int totalItems = apps.size() + games.size();
        // Per-type counts, here apps=5 and games=6, stored in the metadata next to the total.
        Map counts = MapsKt.mapOf(new Pair[]{TuplesKt.to("apps", Integer.valueOf(apps.size())), TuplesKt.to("games", Integer.valueOf(games.size()))});
        SnapshotMetadata metadata = new SnapshotMetadata(totalItems, counts, "");
        // Version 0 with a fixed timestamp and operator; the signature and canonical payload are
        // left empty.
        return new CatalogSnapshot(0, "2026-09-24T00:00:00Z", "EXAMPLEOP", "", apps, games, content, tombstones, metadata, "");
    }

    /**
     * Builds version, timestamp, operator and signature at the top level, an entities object
     * holding apps, games, content and always-empty relationships and releases arrays, then
     * tombstones, metadata and the canonical payload. A JSONException from any put reaches the
     * caller.
     */
    public static String serializeSnapshot(CatalogSnapshot snapshot) throws JSONException {
        JSONArray apps = new JSONArray();
        for (AppEntity app : snapshot.getApps()) {
            JSONObject appJson = new JSONObject();
            appJson.put("appId", app.getAppId());
            appJson.put("name", app.getName());
            appJson.put("packageName", app.getPackageName());
            appJson.put("version", app.getVersion());
            appJson.put("capabilities", new JSONArray(app.getCapabilities()));
            // Minimum SDK and ABI list are nested under a compatibility object rather than placed
            // on the app object itself.
            JSONObject compatibility = new JSONObject();
            compatibility.put("minSdk", app.getMinSdk());
            compatibility.put("abi", new JSONArray(app.getAbi()));
            appJson.put("compatibility", compatibility);
            appJson.put("state", app.getState());
            apps.put(appJson);
        }
        JSONArray games = new JSONArray();
        for (GameEntity game : snapshot.getGames()) {
            JSONObject gameJson = new JSONObject();
            gameJson.put("gameId", game.getGameId());
            gameJson.put("title", game.getTitle());
            gameJson.put("relationship", game.getRelationship());
            gameJson.put("editions", new JSONArray(game.getEditions()));
            gameJson.put("state", game.getState());
            gameJson.put("order", game.getOrder());
            games.put(gameJson);
        }
        JSONArray contentArr = new JSONArray();
        for (ContentEntity item : snapshot.getContent()) {
            JSONObject contentJson = new JSONObject();
            contentJson.put("contentId", item.getContentId());
            // A null parent is written as JSONObject.NULL because put with a plain null would
            // remove the key instead of keeping it with a null value.
            contentJson.put("parentId", item.getParentId() == null ? JSONObject.NULL : item.getParentId());
            contentJson.put("type", item.getType());
            contentJson.put("schema", item.getSchema());
            contentJson.put("language", item.getLanguage());
            contentJson.put("title", item.getTitle());
            contentJson.put("state", item.getState());
            contentJson.put("unknownCapability", item.getUnknownCapability());
            contentArr.put(contentJson);
        }
        JSONArray tombs = new JSONArray();
        for (TombstoneEntity tombstone : snapshot.getTombstones()) {
            JSONObject tombstoneJson = new JSONObject();
            tombstoneJson.put("id", tombstone.getId());
            tombstoneJson.put("type", tombstone.getType());
            tombstoneJson.put("name", tombstone.getName());
            tombstoneJson.put("state", tombstone.getState());
            tombs.put(tombstoneJson);
        }
        JSONObject entities = new JSONObject();
        entities.put("apps", apps);
        entities.put("games", games);
        entities.put("content", contentArr);
        // Written as empty arrays so the entities object always carries these keys, even though
        // nothing from the snapshot fills them.
        entities.put("relationships", new JSONArray());
        entities.put("releases", new JSONArray());
        JSONObject counts = new JSONObject();
        // Counts are copied entry by entry as ints; a null count value would throw
        // NullPointerException at intValue.
        for (Map.Entry<String, Integer> entry : snapshot.getMetadata().getCounts().entrySet()) {
            counts.put(entry.getKey(), entry.getValue().intValue());
        }
        JSONObject metadata = new JSONObject();
        metadata.put("totalItems", snapshot.getMetadata().getTotalItems());
        metadata.put("counts", counts);
        metadata.put("checksum", snapshot.getMetadata().getChecksum());
        JSONObject root = new JSONObject();
        root.put("version", snapshot.getVersion());
        root.put("timestamp", snapshot.getTimestamp());
        root.put("operator", snapshot.getOperator());
        root.put("signature", snapshot.getSignature());
        root.put("entities", entities);
        root.put("tombstones", tombs);
        root.put("metadata", metadata);
        root.put("canonicalPayload", snapshot.getCanonicalPayload());
        return root.toString();
    }
}
