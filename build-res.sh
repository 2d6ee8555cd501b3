#!/usr/bin/env bash
# Run by the pom in target/: unpacks each AAR that maven-dependency-plugin copied to aars/, puts its classes
# into classes/, has Debian's aapt make the R classes and the resource apk, and tells Robolectric where they are.
set -eu
rm -rf aar && mkdir -p aar classes generated-sources/r test-classes/com/android/tools
res="" pkgs=""
for f in aars/*.aar; do
  d=aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d classes -x 'META-INF/*'; fi
  done
  if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
done
manifest=$(cd .. && pwd)/src/main/AndroidManifest.xml
aapt package -f -m --auto-add-overlay -M "$manifest" -I /usr/share/android-framework-res/framework-res.apk \
  -S ../src/main/res $res --extra-packages "${pkgs#:}" -J generated-sources/r -F resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com00002.codex.rossid.spinandwin\n' \
  "$manifest" "$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
