#!/usr/bin/env bash
# Runs at mvn generate-sources. Input: src/main/{AndroidManifest.xml,res,assets}, target/aar-res/*
# (from prepare.sh). Output: target/generated-sources/aapt/**/R.java (app R in
# com.landario.hub.hub + one R per AAR package) and target/aapt/{resources.ap_,AndroidManifest.xml,assets}.
set -euo pipefail
cd "$(dirname "$0")/.."
FW=/usr/share/android-framework-res/framework-res.apk
R_PKG=com.landario.hub.hub
OUT=target/aapt; GEN=target/generated-sources/aapt
[ -d target/aar-res ] || { echo "run ./prepare.sh first" >&2; exit 1; }
rm -rf "$OUT" "$GEN"; mkdir -p "$OUT/lib-res" "$OUT/assets" "$GEN"
resargs=(-S src/main/res); pkgs=()
for d in target/aar-res/*/; do
  n=$(basename "$d")
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f | head -1)" ]; then
    cp -r "$d/res" "$OUT/lib-res/$n"
    resargs+=(-S "$OUT/lib-res/$n")
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
python3 tools/fix-aar-res.py "$OUT/lib-res" "$FW"
# the manifest placeholder that Gradle fills in: ${applicationId} = the manifest's package
APP_ID=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
sed "s/\${applicationId}/$APP_ID/g" src/main/AndroidManifest.xml > "$OUT/AndroidManifest.xml"
[ -d src/main/assets ] && cp -r src/main/assets/. "$OUT/assets/"
[ -d "$OUT/compat-res" ] && resargs+=(-S "$OUT/compat-res")
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$OUT/AndroidManifest.xml" "${resargs[@]}" -A "$OUT/assets" \
  -I "$FW" --custom-package "$R_PKG" --extra-packages "$extra" \
  -J "$GEN" -F "$OUT/resources.ap_" --output-text-symbols "$OUT"
ANDROID_ALL_JAR=${ANDROID_ALL_JAR:-$HOME/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar}
python3 tools/patch-r.py "$GEN" "$OUT/renamed-android-attrs.json" "$ANDROID_ALL_JAR"
echo "aapt: $(find "$GEN" -name R.java | wc -l) R.java, $(stat -c %s "$OUT/resources.ap_") bytes resources.ap_"
