#!/usr/bin/env bash
# Android pre-build step for a Maven-only build (called by exec-maven-plugin at generate-sources).
#  1. unzip classes.jar (+ libs/*.jar) of every AAR that maven-dependency-plugin copied to
#     target/aars/{main,test} into target/classes (main) or target/test-classes (test-only),
#     so javac, kotlinc and surefire see them (Maven never puts an .aar on a class path);
#  2. run Debian's aapt (v1) over src/main/res plus every AAR's res/ to produce
#     target/resources.ap_ and R.java for the app AND for every library package
#     (--extra-packages), all sharing one id space;
#  3. write com/android/tools/test_config.properties so Robolectric (binary resources mode)
#     finds the merged manifest and resources.ap_;
#  4. link every file of src/main/java that out-of-build.txt does not name into target/src-in,
#     the one source tree both compilers read.
set -euo pipefail
B=$(cd "${1:?basedir}" && pwd)
T=$B/target
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
MANIFEST=$B/src/main/AndroidManifest.xml
X=$T/aar-x
GEN=$T/generated-sources/aapt
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW not found: apt-get install android-framework-res" >&2; exit 1; }

mkdir -p "$X" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"
FWATTRS=$T/framework-attrs.txt
[ -s "$FWATTRS" ] || "$AAPT" dump resources "$FW" 2>/dev/null \
  | sed -n 's/.*spec resource 0x0101[0-9a-f]* android:attr\/\([A-Za-z_]*\):.*/\1/p' | sort -u > "$FWATTRS"

extract() { # scope dest-classes-dir
  local scope=$1 dest=$2 aar n d a
  for aar in "$T/aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    n=$(basename "$aar" .aar)
    if [ "$scope" = test ] && [ -e "$T/aars/main/$n.aar" ]; then continue; fi
    d=$X/$scope/$n
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d" -x 'lint.jar' 'inspector.jar' 'jni/*' 'assets/*' >/dev/null 2>&1
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'module-info.class' 'META-INF/versions/*/module-info.class' 2>/dev/null
    done
    if [ -d "$d/res" ]; then
      # aapt2 syntax that aapt v1 rejects: <id name="x"/>  ->  <item name="x" type="id"/>
      find "$d/res" -path '*/values*' -name '*.xml' -exec \
        sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item name="\1" type="id"/>#g' {} +
      # framework attrs newer than framework-res.apk (API 29), e.g. android:lStar (API 31):
      # drop them from declare-styleable; R gets an alias below
      for a in $(grep -rhoE '<attr name="android:[A-Za-z_]+"' "$d/res" | sed -E 's/.*android:([A-Za-z_]+)"/\1/' | sort -u); do
        if ! grep -qx "$a" "$FWATTRS"; then
          find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i "/<attr name=\"android:$a\"[[:space:]]*\/>/d" {} +
        fi
      done
    fi
  done
}
# Re-extract only when the set of AARs changed; then start from empty class dirs so no class of
# a replaced AAR version survives (this runs at generate-sources: nothing is compiled yet).
SIG=$( (cd "$T/aars" && ls main test 2>/dev/null) | md5sum | cut -d' ' -f1)
if [ "$(cat "$X/.sig" 2>/dev/null)" != "$SIG" ]; then
  rm -rf "$X" "$T/classes" "$T/test-classes"
  mkdir -p "$X" "$T/classes" "$T/test-classes"
  extract main "$T/classes"
  extract test "$T/test-classes"
  echo "$SIG" > "$X/.sig"
fi
mkdir -p "$T/test-classes/com/android/tools"

# aapt: app res first (highest priority), then every AAR's res as an overlay
RES_ARGS=(-S "$B/src/main/res")
PKGS=()
for d in "$X"/main/*/; do
  [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS+=("$p")
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
ASSETS=()
[ -d "$B/src/main/assets" ] && ASSETS=(-A "$B/src/main/assets")
rm -rf "$GEN"; mkdir -p "$GEN"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${RES_ARGS[@]}" "${ASSETS[@]}" -I "$FW" \
  -J "$GEN" ${EXTRA:+--extra-packages "$EXTRA"} \
  -F "$T/resources.ap_"

# R.txt fields that aapt could not produce (styleable X_android_Y whose attr was dropped above):
# alias them to X_Y when the library also declares a non-framework Y (androidx.core: lStar)
for d in "$X"/main/*/; do
  [ -s "$d/R.txt" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  r=$GEN/${p//.//}/R.java
  [ -f "$r" ] || continue
  for f in $(sed -n 's/^int styleable \([A-Za-z0-9_]*_android_[A-Za-z0-9_]*\) .*/\1/p' "$d/R.txt"); do
    grep -q " $f =" "$r" && continue
    alt=${f/_android_/_}
    v=$(sed -n "s/.* int $alt *= *\([0-9]*\);.*/\1/p" "$r" | head -1)
    if [ -n "$v" ]; then
      sed -i "/public static final class styleable {/a\\        public static final int $f = $v;" "$r"
    else
      echo "android-prep: WARNING $p.R.styleable.$f has no counterpart" >&2
    fi
  done
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
PROPS
echo "android-prep: $(ls "$T/aars/main" 2>/dev/null | wc -l) main AARs, R for app + ${#PKGS[@]} library packages"

# the files in the build: src/main/java less those out-of-build.txt names
IN=$T/src-in
rm -rf "$IN"; mkdir -p "$IN"
python3 "$B/tools/out_list.py" link "$B" "$IN"

# the stand-in server's key and certificate for every name of stubs/server/hosts.txt, a trust store
# holding the certificate, and the hosts file the tests' JVM reads (the stand-in points the names at
# its own address when it starts; before that they go to 127.0.0.1, where it does not listen)
S=$T/standin
NAMES=$(grep -v '^#' "$B/stubs/server/hosts.txt" | grep .)
if [ ! -s "$S/trust.p12" ] || [ "$B/stubs/server/hosts.txt" -nt "$S/trust.p12" ]; then
  rm -rf "$S"; mkdir -p "$S"
  KT=keytool; [ -n "${JAVA_HOME:-}" ] && [ -x "$JAVA_HOME/bin/keytool" ] && KT=$JAVA_HOME/bin/keytool
  "$KT" -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=standin \
    -ext "SAN=$(echo "$NAMES" | sed 's/^/dns:/' | paste -sd, -)" -keystore "$S/server.p12" \
    -storetype PKCS12 -storepass standin -keypass standin 2>/dev/null
  "$KT" -exportcert -rfc -alias standin -keystore "$S/server.p12" -storepass standin -file "$S/standin.pem" 2>/dev/null
  "$KT" -importcert -noprompt -alias standin -file "$S/standin.pem" -keystore "$S/trust.p12" \
    -storetype PKCS12 -storepass standin 2>/dev/null
fi
{ echo "127.0.0.1 localhost $(hostname 2>/dev/null || cat /etc/hostname)"; echo "127.0.0.1 $(echo $NAMES)"; } > "$S/hosts"
