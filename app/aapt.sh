#!/bin/bash
# Compiles src/main/res with the AARs' res into resources.ap_ and generates R.java for the app and every library package.
set -euo pipefail
cd "$(dirname "$0")"
out=target/generated-sources/r; mkdir -p "$out" target
libs=../android-libs/target/aars
args=(); pkgs=()
for d in "$libs"/*/; do
  case "$d" in *material.material/*|*constraintlayout*|*appcompat*|*image-cropper*|*lottie*|*mmkv*) continue;; esac
  if [ -d "$d/res" ]; then
    # aapt reads the older form of id items: <item type="id" name="x"/>
    n=target/lib-res/$(basename "$d"); rm -rf "$n"; mkdir -p "$n"; cp -r "$d/res" "$n/"
    # Debian's framework-res is API 29: folders for API 30 and later are left out
    find "$n/res" -maxdepth 1 -type d -regex '.*-v[3-9][0-9].*' -exec rm -rf {} +
    find "$n/res" -name '*.xml' -path '*values*' -exec sed -i -E -e 's#<id name="([^"]*)"[^/]*/>#<item type="id" name="\1"/>#g' -e '/<attr name="android:lStar"/d' {} +
    args+=(-S "$n/res")
  fi
  if [ -f "$d/AndroidManifest.xml" ] && [ -f "$d/R.txt" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2); [ -n "$p" ] && pkgs+=("$p")
  fi
done
# the app's own secondary packages read the same R
pkgs+=(com.brirarix.picture.core com.brirarix.picture.core.ui app github.leavesczy.matisse)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out" --extra-packages "$extra" -F target/resources.ap_
mkdir -p "$out/com/brirarix/picture"
cat > "$out/com/brirarix/picture/BuildConfig.java" <<J
package com.brirarix.picture;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.brirarix.picture";
    public static final boolean DEBUG = false;
}
J
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/../src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=com.brirarix.picture
P
