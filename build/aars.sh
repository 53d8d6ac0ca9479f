#!/bin/bash
# Unpacks each AAR copied by maven-dependency-plugin into its own folder, puts its classes.jar
# (and libs/*.jar) into target/classes (main) or target/test-classes (test-only), then runs aapt:
# R.java for the app and every AAR with resources, plus a resource APK for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$(mkdir -p "${1:-target}" && cd "${1:-target}" && pwd)
explode() { # $1 = folder of .aar files, $2 = class output folder
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d="${aar%.aar}"
    [ -e "$d/.done" ] && [ ! "$aar" -nt "$d/.done" ] && continue
    rm -rf "$d"; mkdir -p "$d"
    if command -v unzip >/dev/null; then unzip -q -o "$aar" -x 'jni/*' 'prefab/*' -d "$d" || [ $? -eq 11 ]
    else (cd "$d" && jar xf "$aar" && rm -rf jni prefab); fi
    # aapt (v1) does not know aapt2's <id name="x"/> shorthand: rewrite it to <item type="id" .../>.
    if [ -d "$d/res" ]; then
      { grep -rlZ '<id ' "$d/res" --include='*.xml' || true; } | xargs -0 -r sed -i -E 's#<id ([^>]*)/>#<item type="id" \1/>#g'
    fi
    # Debian's framework-res.apk is Android 10 (API 29): it lacks android:lStar (API 31), which
    # androidx.core's ColorStateListItem styleable names. Drop it there; R.java gets an alias below.
    if [ -f "$d/res/values/values.xml" ]; then sed -i '/<attr name="android:lStar"\/>/d' "$d/res/values/values.xml"; fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then (cd "$2" && jar xf "$j"); fi
    done
    touch "$d/.done"
  done
}
explode $T/aar/main $T/classes
explode $T/aar/test $T/test-classes
rm -rf $T/classes/META-INF/*.kotlin_module $T/classes/META-INF/MANIFEST.MF 2>/dev/null || true

FW=/usr/share/android-framework-res/framework-res.apk
S_ARGS=(-S src/main/res)
PKGS=()
for d in $T/aar/main/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    S_ARGS+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PKGS+=("$pkg")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
mkdir -p $T/generated-sources/aapt $T/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml "${S_ARGS[@]}" -I "$FW" \
  -J $T/generated-sources/aapt --extra-packages "$EXTRA" \
  -F $T/resources.ap_
# androidx.core's classes read R.styleable.ColorStateListItem_android_lStar: alias it to the app attr lStar.
grep -rl 'ColorStateListItem_lStar' $T/generated-sources/aapt --include=R.java | xargs -r sed -i -E \
  's#^(\s*)public static (final )?int ColorStateListItem_lStar ?= ?([0-9]+);#&\n\1public static \2int ColorStateListItem_android_lStar = \3;#'
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
P
