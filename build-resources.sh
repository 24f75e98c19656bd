#!/usr/bin/env bash
# Maven's step for Android: puts each AAR's classes on the class paths, then runs aapt once over the
# app's resources and every AAR's, which makes the R classes and the resource APK Robolectric loads.
set -euo pipefail
T=target S=target/res-app
rm -rf $T/aar $T/gen $S
mkdir -p $T/aar $T/gen $T/classes $T/test-classes/com/android/tools
cp -r src/main/res $S
# aapt1 has no navigation type: the graph goes in as xml.
mkdir -p $S/xml && mv $S/navigation/* $S/xml/ && rmdir $S/navigation
sed -i 's#@navigation/#@xml/#' $S/layout/*.xml
dirs=($S) pkgs=()
for aar in $T/aars/*.aar; do
  d=$T/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  case $d in *androidx.test*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d $out
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] || continue
  sed -i -E 's#<id name="([^"]*)"[^/>]*/>#<item type="id" name="\1"/>#g
    s#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' "$d"/res/values*/*.xml
  dirs+=("$d/res") pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
# Ids that a layout names before it declares them are declared up front.
{ echo '<resources>'
  grep -rhoE '@\+?id/\w+' "${dirs[@]}" | sed -E 's#@\+?id/##' | sort -u | sed 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'; } > $S/values/ids_declared.xml
aapt package -f -m --auto-add-overlay -0 mp4 -M src/main/AndroidManifest.xml $(printf -- "-S %s " "${dirs[@]}") \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/gen \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $T/app.ap_
javac -nowarn -d $T/classes $(find $T/gen -name '*.java')
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=com.fenvodor
PROPS
