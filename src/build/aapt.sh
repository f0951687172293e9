#!/bin/bash
# Resource step, run by exec-maven-plugin in the app module's generate-sources phase.
# Inputs : T/aar-files/{main,test}/*.aar (copied there by maven-dependency-plugin),
#          src/main/AndroidManifest.xml, src/main/res
# Outputs: T/aars/<artifact>/ (each AAR unzipped; test AARs' classes into T/test-classes),
#          T/generated-sources/r/**/R.java (app + every AAR package + the extra packages the code names),
#          T/generated-sources/r/co/prisator/channels/BuildConfig.java, T/resources.ap_,
#          T/test-classes/com/android/tools/test_config.properties (read by Robolectric)
# usage: aapt.sh BASEDIR BUILD_DIR APP_PACKAGE FRAMEWORK_APK PRIORITY EXTRA_PACKAGES
set -euo pipefail
B=$1; T=$2; PKG=$3; FW=$4; PRIO=${5:-}; MORE=${6:-}
cd "$B"
[ -f "$FW" ] || { echo "aapt.sh: $FW missing: apt-get install aapt android-framework-res" >&2; exit 1; }

unzip_aars() {  # $1 = dir of .aar files, $2 = where to unzip them, $3 = classes dir or ""
  mkdir -p "$2"
  for f in "$1"/*.aar; do
    [ -f "$f" ] || continue
    d="$2/$(basename "$f" .aar)"
    [ -f "$d/.done" ] && [ "$d/.done" -nt "$f" ] && continue
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    if [ -n "$3" ]; then mkdir -p "$3"; for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$3"; done; fi
    touch "$d/.done"
  done
}
unzip_aars "$T/aar-files/main" "$T/aars" ""
unzip_aars "$T/aar-files/test" "$T/aars-test" "$T/test-classes"

# AAR res/ made digestible for aapt v1 + the API 29 framework (see aarres.py)
python3 src/build/aarres.py "$FW" "$T/aar-res" "$T"/aars/*/ | sed 's/^/[aapt.sh] /'

# app res first (leftmost -S wins in aapt v1), then PRIORITY, then the rest by name
S=(-S src/main/res); P=(); ordered=()
IFS=',' read -ra pr <<< "$PRIO"
for a in "${pr[@]}"; do for d in "$T"/aar-res/"$a"-[0-9]*; do [ -d "$d" ] && ordered+=("$d"); done; done
for d in "$T"/aar-res/*; do [[ " ${ordered[*]} " == *" $d "* ]] || ordered+=("$d"); done
for d in "${ordered[@]}"; do
  [ -d "$d/res" ] && S+=(-S "$d/res")
  p=$(cat "$d/package"); [ "$p" != "$PKG" ] && [[ " ${P[*]:-} " != *" $p "* ]] && P+=("$p")
done
IFS=',' read -ra more <<< "$MORE"; P+=("${more[@]}")
EXTRA=$(IFS=:; echo "${P[*]}")
G="$T/generated-sources/r"
rm -rf "$G"; mkdir -p "$G"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${S[@]}" \
  -I "$FW" --extra-packages "$EXTRA" \
  -J "$G" -F "$T/resources.ap_"
echo "[aapt.sh] R.java for $PKG + ${#P[@]} other packages; $T/resources.ap_ written"

# every field a library's R.txt names must exist in its generated R (warns only)
python3 src/build/rcheck.py "$G" "$T"/aars/*/ | tail -n 20 | sed 's/^/[aapt.sh] /' || true

# BuildConfig, as the Android build would write it, with the fields the code reads
mkdir -p "$G/${PKG//.//}"
cat > "$G/${PKG//.//}/BuildConfig.java" <<J
package $PKG;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "$PKG";
  public static final String APP_NAME = "Channels";
  public static final String AVO_PK = "";
  public static final String MCEnvironment = "prod";
  public static final String BUILD_NUMBER = "567";
}
J

# Robolectric reads com/android/tools/test_config.properties from the test class path
mkdir -p "$T/test-classes/com/android/tools" "$T/no-assets"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_resources=$B/src/main/res
android_merged_assets=$T/no-assets
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
P
