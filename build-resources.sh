#!/usr/bin/env bash
# Run by pom.xml in generate-sources. Unpacks the AARs that Maven copied to target/aar, puts their
# classes on the class path, and makes R.java and the resource apk that Robolectric reads with
# Debian's aapt.
set -e
t=target
S=()
P=()
for a in $t/aar/*.aar; do
    d=${a%.aar}
    rm -rf "$d"
    unzip -qo "$a" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -x 'META-INF/*' -d $t/classes; fi
    if [ -d "$d/res" ]; then
        S+=(-S "$d/res")
        P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
    fi
done
mkdir -p $t/generated-sources/r $t/classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${S[@]}" -A src/main/assets \
    --extra-packages "$(IFS=:; echo "${P[*]}")" -J $t/generated-sources/r -F $t/resources.apk
cat > $t/classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.apk
android_custom_package=com.ixdanex.spanishenglishofflinedictionary
END
