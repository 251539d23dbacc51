#!/usr/bin/env bash
# Runs Debian's aapt over the app's res/ plus the res/ of every unpacked AAR.
# Produces: target/generated-sources/r/**/R.java (app package + each library package)
#           target/resources.ap_  (binary resources + manifest, loaded by Robolectric)
# Args: $1 = project basedir, $2 = build directory (target), $3 = java.home (for the jar tool)
set -euo pipefail
BASEDIR="$1"; TARGET="$2"; JAVA_HOME="${3:-${JAVA_HOME:-}}"
AARS="$TARGET/aars"
JAR="$JAVA_HOME/bin/jar"; [ -x "$JAR" ] || JAR=jar

# unzip each .aar copied by maven-dependency-plugin into its own folder
unpack() { # $1 = folder of .aar files, $2 = destination root
  rm -rf "$2"; mkdir -p "$2"
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    d="$2/$(basename "$f" .aar)"; mkdir -p "$d"
    (cd "$d" && "$JAR" xf "$f")
  done
}
unpack "$TARGET/aar-files/main" "$AARS"
unpack "$TARGET/aar-files/test" "$TARGET/aars-test"
GEN="$TARGET/generated-sources/r"
APK="$TARGET/resources.ap_"
FRAMEWORK="${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
AAPT="${AAPT:-aapt}"

command -v "$AAPT" >/dev/null || { echo "aapt not found: bash build-tools/install-tools.sh" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: bash build-tools/install-tools.sh" >&2; exit 1; }

res_args=(-S "$BASEDIR/src/main/res")
pkgs=()
# sorted for a stable order; the app's res/ comes first and so wins any clash
for d in $(ls -d "$AARS"/*/ 2>/dev/null | sort); do
  d="${d%/}"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
  # a library whose code uses R has a non-empty R.txt: give it its own R class
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$pkg" ] && [[ " ${pkgs[*]:-} " != *" $pkg "* ]]; then pkgs+=("$pkg"); fi
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
asset_args=()
[ -d "$BASEDIR/src/main/assets" ] && asset_args=(-A "$BASEDIR/src/main/assets")

rm -rf "$GEN"; mkdir -p "$GEN"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  "${res_args[@]}" \
  ${asset_args[@]+"${asset_args[@]}"} \
  -I "$FRAMEWORK" \
  ${extra:+--extra-packages "$extra"} \
  -J "$GEN" \
  -F "$APK"
