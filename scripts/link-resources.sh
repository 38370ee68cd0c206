#!/usr/bin/env bash
# Unpacks the AAR dependencies that Maven copied to target/aar (and target/aar-test), puts their classes
# on the class path (target/classes, target/test-classes) and links every resource with Debian's aapt:
# R classes go to target/generated-sources/r, the linked package to target/resources.ap_, and
# Robolectric's test_config.properties points at both.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/aar-x"

unpack() { # aar, class dir, collect resources
  local aar=$1 out=$2 name dir
  name=$(basename "$aar" .aar); dir="$t/aar-x/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
  fi
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$j" ] && (cd "$out" && { unzip -qq -o "$j" -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]; })
  done
  if [ "$3" = 1 ]; then
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs="${pkgs:+$pkgs:}$pkg"
  fi
  return 0
}

res=(); pkgs=com.common.android
for aar in "$t"/aar/*.aar; do [ -f "$aar" ] && unpack "$aar" "$t/classes" 1; done
for aar in "$t"/aar-test/*.aar; do
  [ -f "$aar" ] && [ ! -f "$t/aar/$(basename "$aar")" ] && unpack "$aar" "$t/test-classes" 0
done

extra=()
[ -d "$base/stubs/common-lib/res" ] && extra+=(-S "$base/stubs/common-lib/res")
assets=()
[ -d "$base/src/main/assets" ] && assets+=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${extra[@]}" "${res[@]}" "${assets[@]}" -I "$fw" \
  -J "$t/generated-sources/r" --extra-packages "$pkgs" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.braneza.jld.android
PROPS
