#!/usr/bin/env bash
# Build step (generate-sources): puts each AAR's classes.jar on the classpath (target/classes),
# gathers the AARs' res for Debian's aapt, and makes R and the resource apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")"
T=target
rm -rf $T/aar-res $T/generated-sources/r
mkdir -p $T/classes $T/aar-res $T/generated-sources/r $T/test-classes/com/android/tools $T/tmp

res_args=() packages=()
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    if unzip -l "$aar" classes.jar >/dev/null 2>&1; then
        unzip -p "$aar" classes.jar > $T/tmp/classes.jar
        unzip -qo $T/tmp/classes.jar -d $T/classes
    fi
    packages+=("$(unzip -p "$aar" AndroidManifest.xml | grep -o 'package="[^"]*"' | head -1 | cut -d'"' -f2)")
    if unzip -l "$aar" 'res/*' >/dev/null 2>&1; then
        unzip -qo "$aar" 'res/*' -d $T/aar-res/$name
        # What Debian's aapt (Android 10) can't read: the short id form, format on android: attrs,
        # and android:lStar (API 31), which becomes a local attr with the same R field name.
        find $T/aar-res/$name/res -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' \
            -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' \
            -e 's#android:lStar#android_lStar#g' {} +
        res_args+=(-S $T/aar-res/$name/res)
    fi
done

extra=$(printf '%s\n' "${packages[@]}" | grep -v '^com.altalor.dragonwingsmodaddon$' | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/r -F $T/resources.ap_ \
    -S src/main/res "${res_args[@]}" -A src/main/assets \
    --custom-package com.altalor.dragonwingsmodaddon --extra-packages "$extra"

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.altalor.dragonwingsmodaddon
EOF
