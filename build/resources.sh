#!/usr/bin/env bash
# Runs in generate-sources: unpacks each AAR's classes into target/classes (test AARs into
# target/test-classes), compiles src/main/res with every AAR's res/ through Debian's aapt into R
# and a resource apk that holds src/main/assets, and points Robolectric at that apk and the manifest.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$PWD t=target framework=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null || [ ! -f $framework ]; then
  sudo=$([ "$(id -u)" = 0 ] || echo sudo)
  $sudo apt-get install -y aapt android-framework-res || { $sudo apt-get update && $sudo apt-get install -y aapt android-framework-res; }
fi

res=() packages=()
for aar in $t/aar/main/*.aar $t/aar/test/*.aar; do
  name=$(basename "$aar" .aar) dest=$t/classes
  if [[ $aar == $t/aar/test/* ]]; then
    [ -e $t/aar/main/$name.aar ] && continue
    dest=$t/test-classes
  fi
  dir=$t/aar/unpacked/$name
  rm -rf "$dir" && mkdir -p "$dir" $dest
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $dest
  done
  if [ -d "$dir/res" ] && [ $dest = $t/classes ]; then
    res+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done

mkdir -p $t/generated-sources/r $t/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I $framework --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J $t/generated-sources/r -F $t/resources.ap_

cat > $t/test-classes/com/android/tools/test_config.properties <<PROPERTIES
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$t/resources.ap_
android_custom_package=net.fenrania.missyou
PROPERTIES
