#!/usr/bin/env bash
# Unpacks each AAR's classes into target/classes (of the old support library's AARs only their
# classes), makes the bundled database and fonts, links all resources with Debian's aapt (R for the
# app and every library package) and tells Robolectric where the resources, manifest and assets are.
set -e
mkdir -p target/classes target/generated-sources/r target/test-classes/com/android/tools src/main/assets/fonts
S=""; P=""
for f in target/aar/*.aar; do
  d=${f%.aar}; rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d target/classes -x 'META-INF/*' 2>/dev/null || true
  if [ -d "$d/res" ]; then S="$S -S $d/res"; P="$P:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)"; fi
done
for f in target/support-aar/*.aar; do unzip -p "$f" classes.jar > target/support-aar/classes.jar; unzip -q -o target/support-aar/classes.jar -d target/classes -x 'META-INF/*'; done
rm -f src/main/assets/Q_YTS.db
sqlite3 src/main/assets/Q_YTS.db < src/main/sql/Q_YTS.sql
for n in amine_mod cool alous; do cp /usr/share/fonts/truetype/dejavu/DejaVuSans.ttf src/main/assets/fonts/$n.ttf; done
aapt package -f -m --auto-add-overlay --extra-packages "${P#:}" -J target/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $S -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
printf 'android_resource_apk=%s/target/resources.ap_\nandroid_merged_manifest=%s/src/main/AndroidManifest.xml\nandroid_merged_assets=%s/src/main/assets\nandroid_custom_package=com.lorvaria.query.yts\n' "$PWD" "$PWD" "$PWD" > target/test-classes/com/android/tools/test_config.properties
