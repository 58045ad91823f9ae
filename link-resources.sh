#!/bin/bash
# Run by Maven in target/: links the app's res/ and its AARs' res/ with Debian's aapt (see pom.xml).
set -e
app=$(dirname "$(readlink -f "$0")")/src/main
rm -rf aar-x generated-sources/r
mkdir -p aar-x generated-sources/r classes test-classes/com/android/tools
res=() packages=()
for aar in aar/*.aar; do
    dir=aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    case $dir in */monitor-*|*/espresso-*) classes=test-classes ;; *) classes=classes ;; esac
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
    if [ -d "$dir/res" ]; then
        # aapt v1 takes ids declared as <item type="id">, not as <id>.
        grep -rl '<id ' "$dir/res" | xargs -r sed -i 's/<id name=/<item type="id" name=/g'
        res+=(-S "$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M "$app/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -S "$app/res" "${res[@]}"
cat > test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$app/AndroidManifest.xml
android_resource_apk=$PWD/resources.ap_
android_custom_package=maria.sonia
END
