#!/usr/bin/env bash
# Unpacks the AAR libraries (their classes go beside the app's own), then links the app's resources
# with theirs: R.java for every package, and the compiled resources that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
res=(-S src/main/res) pkgs=()
# The manifest names the application id (com.imipay.hqk, the process name IApplication checks).
# R packages of the app's own code: one resource set, read through each package's R.
pkgs+=(com.torderel.platform com.torderel.openmerchantsdk com.torderel.wallet.kits com.torderel.iboxpaywebview com.calvonix.activity)
mkdir -p target/classes
for aar in target/aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && mkdir -p "$d"
  (cd "$d" && jar xf "../${aar##*/}" classes.jar res AndroidManifest.xml)
  [[ -f $d/classes.jar ]] && (cd target/classes && jar xf "../../$d/classes.jar" && rm -rf META-INF)
  [[ -d $d/res ]] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [[ -n $p ]] && pkgs+=("$p")
done
# Robolectric's own AARs (androidx.test) go beside the tests.
mkdir -p target/test-classes
for aar in target/aar-test/*.aar; do
  [[ -e $aar ]] || continue
  d=${aar%.aar}
  rm -rf "$d" && mkdir -p "$d"
  (cd "$d" && jar xf "../${aar##*/}" classes.jar)
  [[ -f $d/classes.jar ]] && (cd target/test-classes && jar xf "../../$d/classes.jar" && rm -rf META-INF)
done
extra=$(IFS=:; echo "${pkgs[*]}")
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  --extra-packages "$extra" -F target/resources.ap_
# Robolectric finds the compiled resources through this file on the test class path.
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.torderel.platform
PROPS
