#!/bin/bash
# Maven puts no AAR on a class path: unpack the AARs that the dependency plugin copied, put their
# classes into target/classes (Robolectric's own into target/test-aar-classes, which surefire adds
# to the test class path), and run aapt over their
# res/ and ours to write R and the resource apk that Robolectric reads.
set -euo pipefail
T=$1
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-aar-classes" "$T/test-classes/com/android/tools" \
    "$T/generated-sources/r"
res=()
pkgs=()
unpack() { # aar, classes dir
    local d="$T/aar/$(basename "$1" .aar)"
    mkdir -p "$d"
    unzip -qo "$1" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -x 'META-INF/*' -d "$2"; fi
    done
    if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f | head -1)" ]; then res+=(-S "$d/res"); fi
    local p
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    case " ${pkgs[*]} " in *" $p "*) ;; *) pkgs+=("$p") ;; esac
}
for a in "$T"/aars/main/*.aar; do unpack "$a" "$T/classes"; done
for a in "$T"/aars/test/*.aar; do
    if [ ! -f "$T/aars/main/$(basename "$a")" ]; then unpack "$a" "$T/test-aar-classes"; fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$extra" \
    -F "$T/app-res.apk"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<CONF
android_resource_apk=$T/app-res.apk
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.landalix.jyh
CONF
