#!/usr/bin/env bash
# Called by Maven (generate-sources) with the target folder: puts the classes of the AARs that
# maven-dependency-plugin copied on the class paths, makes R and the compiled resources with
# Debian's aapt, and tells Robolectric where they are.
set -euo pipefail
target="$1"
app_package=com.MINOMEX.thokla
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1 = folder of copied AARs, $2 = classes folder, $3 = folder of AARs to skip
  find "$target/aars/$1" -name '*.aar' | sort | while read -r aar; do
    relative="${aar#"$target/aars/$1/"}"
    if [ -n "$3" ] && [ -f "$target/aars/$3/$relative" ]; then continue; fi
    folder="$target/aar/$1/$(dirname "$relative")"
    rm -rf "$folder" && mkdir -p "$folder" && unzip -q -o "$aar" -d "$folder"
    for jar in "$folder"/classes.jar "$folder"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -x 'META-INF/*' -d "$2"; fi
    done
  done
}
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
unpack main "$target/classes" ""
unpack test "$target/test-classes" main

resources=(-S src/main/res)
packages=()
for folder in $(find "$target/aar/main" -name AndroidManifest.xml -printf '%h\n' | sort); do
  if [ -d "$folder/res" ]; then
    resources+=(-S "$folder/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$folder/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${resources[@]}" \
  -A src/main/assets -I "$framework" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$app_package
EOF
