#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes where the compilers and
# Surefire see them, makes R for the app and every library package with Debian's aapt, and writes
# Robolectric's test_config.properties. Run by exec-maven-plugin in generate-sources.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
T=$base/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# Packages of the stub libraries whose code reads their own R.
STUB_PACKAGES=com.martin.poster
mkdir -p "$T/classes" "$T/aar-unpacked" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

stamp=$T/aar-unpacked/.done
if [ ! -f "$stamp" ] || [ -n "$(find "$T/aars" -newer "$stamp" -name '*.aar')" ]; then
  for aar in "$T"/aars/*.aar; do
    d=$T/aar-unpacked/$(basename "$aar" .aar)
    rm -rf "$d"; unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$T/classes"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes"; done
    # Debian's aapt rejects <id name="x"/> in values files.
    if [ -d "$d/res" ]; then
      grep -rl '<id name=' "$d/res" | xargs -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' || true
    fi
  done
  touch "$stamp"
fi

res_args=(-S src/main/res)
[ -d stubs/res ] && res_args+=(-S stubs/res)
packages=$STUB_PACKAGES
for d in "$T"/aar-unpacked/*/; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages=$packages:$pkg
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
done
asset_args=()
[ -d src/main/assets ] && asset_args=(-A src/main/assets)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml "${res_args[@]}" \
  --auto-add-overlay --extra-packages "$packages" -I "$FRAMEWORK" -F "$T/resources.ap_" "${asset_args[@]}"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.zaltabex.module_host
PROPS
