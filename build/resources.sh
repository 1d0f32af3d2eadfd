#!/usr/bin/env bash
# The resource step of the Maven build (generate-sources): unpacks the aar libraries into
# target/classes, compiles the app's and the libraries' resources with Debian's aapt, makes R for
# each package, tells Robolectric where the resources are, and makes the stand-in server's certificate.
set -euo pipefail
t=target
rm -rf $t/aar
mkdir -p $t/aar $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=()
pkgs=()
for a in $t/aars/*.aar; do
	d=$t/aar/$(basename "$a" .aar)
	unzip -qo "$a" -d "$d"
	[ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes
	[ -d "$d/res" ] && res+=(-S "$d/res")
	pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
	-I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
	--extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=ir.lanbenia.yonix
END
[ -f $t/stub.p12 ] || keytool -genkeypair -keystore $t/stub.p12 -storetype PKCS12 -storepass stubpass -alias stub \
	-keyalg RSA -dname CN=api.example -ext SAN=dns:api.example,dns:api-host.example -validity 3650
