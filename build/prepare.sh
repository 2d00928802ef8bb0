#!/usr/bin/env bash
# generate-sources step of the Maven build:
#  1. unpacks the AARs that maven-dependency-plugin copied (classes into target/classes, test-only
#     ones into target/test-classes) and collects their resources;
#  2. runs aapt: R.java for the app and every AAR package, and the resource APK Robolectric reads;
#  3. lays out the sources in the build: src/main/java less build/pending-sources.txt;
#  4. writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
t=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p $t/aar-x $t/classes $t/test-classes $t/generated-sources/r

res_args=()
packages=()
for aar in $t/aars/all/*.aar; do
  name=$(basename "$aar" .aar)
  x=$t/aar-x/$name
  dest=$t/classes
  [ -e $t/aars/main/$name.aar ] || dest=$t/test-classes
  if [ ! -e $x/.done ]; then
    rm -rf "$x"; mkdir -p "$x"
    unzip -q -o "$aar" -d "$x"
    [ -f "$x/classes.jar" ] && unzip -q -o "$x/classes.jar" -d $dest -x 'META-INF/*.SF' 'META-INF/*.RSA'
    for jar in "$x"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d $dest
    done
    if [ -d "$x/res" ]; then
      # aapt 10 knows neither the <id name=".."/> shorthand nor the API 34 attribute android:lStar,
      # refuses a format on an android: attribute in a styleable, and wants ids that a layout
      # names before they are defined written as @+id
      find "$x/res" -name '*.xml' -path '*values*' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
      find "$x/res" -name '*.xml' -exec sed -i -E 's# android:lStar="[^"]*"##g' {} +
      find "$x/res" -name '*.xml' -path '*layout*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
    touch "$x/.done"
  fi
  [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ] && res_args+=(-S "$x/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I $framework -J $t/generated-sources/r --extra-packages "$extra" -F $t/resources.ap_

rm -rf $t/build-src
mkdir -p $t/build-src
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##') \
  | grep -vxF -f <(sed -n 's#^src/main/java/##p' build/pending-sources.txt) \
  | (cd src/main/java && xargs cp --parents -t "$base/$t/build-src")

mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/$t/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.syrino.android
PROPS
