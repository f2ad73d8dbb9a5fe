#!/usr/bin/env bash
# Android build steps Maven has no plugin for: unpacks the AAR dependencies, compiles the app's
# resources with aapt into R.java and resources.ap_, writes Robolectric's test_config.properties
# and builds the native stand-in library libadadss with gcc.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # unpack DIR CLASSES_OUT: each DIR/*.aar into DIR/<name>/, its classes.jar into CLASSES_OUT
  local dir=$1 out=$2 aar name
  mkdir -p "$out"
  for aar in "$dir"/*.aar; do
    [ -e "$aar" ] || continue
    name=${aar%.aar}
    if [ ! -d "$name" ]; then
      mkdir -p "$name" && unzip -qo "$aar" -d "$name"
    fi
    if [ -f "$name/classes.jar" ]; then unzip -qo "$name/classes.jar" -d "$out" -x 'META-INF/*'; fi
  done
}

unpack "$target/aars/main" "$target/classes"
# Test-only AARs (Robolectric's androidx.test): those not already among the app's own.
mkdir -p "$target/aars/test-only"
for aar in "$target"/aars/test/*.aar; do
  [ -e "$aar" ] || continue
  [ -e "$target/aars/main/$(basename "$aar")" ] || cp -u "$aar" "$target/aars/test-only/"
done
unpack "$target/aars/test-only" "$target/test-classes"

res_args=() packages=()
for dir in "$target"/aars/main/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A src/main/assets -I "$framework" -F "$target/resources.ap_" -J "$target/generated-sources/r" \
  --extra-packages "$extra"

config="$target/test-classes/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_custom_package=com.telvofen.fitness.weightloss
android_resource_apk=$PWD/$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
PROPS

java_home=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$target/native"
gcc -shared -fPIC -O2 -I "$java_home/include" -I "$java_home/include/linux" \
  -o "$target/native/libadadss.so" stubs/native/adadss.c
