#!/usr/bin/env bash
# Puts the AARs' classes on the class path and makes R and the resource package with aapt.
# Called by the pom in generate-sources, after dependency:copy-dependencies has put the AARs in target/aar.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
res=(-S src/main/res)
packages=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  case "$name" in androidx.test*) out="$T/test-classes" ;; *) out="$T/classes" ;; esac
  mkdir -p "$out"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out"
  [ -d "$dir/res" ] && [ "$out" = "$T/classes" ] && res+=(-S "$dir/res")
  if [ "$out" = "$T/classes" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
mkdir -p "$T/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
# Tells Robolectric where the manifest and the resources are.
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.alsano.tv
PROPS
