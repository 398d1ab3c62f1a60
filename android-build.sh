#!/usr/bin/env bash
# Android resource/AAR step of the Maven build. Called by exec-maven-plugin (phase generate-sources)
# after maven-dependency-plugin has copied every AAR to target/aar/main/ (compile and runtime scope)
# and target/aar/test/ (test scope).
#
# Produces:
#   target/classes/                 classes of every main AAR (classes.jar + libs/*.jar): javac and surefire see them
#   target/test-classes/            classes of every test-scope AAR (e.g. androidx.test:monitor for Robolectric)
#   target/generated-sources/aapt/  R.java for the app package and for every library package (same ids)
#   target/app-resources.apk        resources.arsc + binary AndroidManifest.xml + res/ + assets/ (for Robolectric)
#
# Needs Debian's aapt and android-framework-res:  apt-get install -y aapt android-framework-res
set -euo pipefail

basedir=${1:?usage: android-build.sh BASEDIR}
target=$basedir/target
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest=$basedir/src/main/AndroidManifest.xml

if ! command -v "$AAPT" >/dev/null || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "android-build.sh: needs $AAPT and $FRAMEWORK_RES; run: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

# unzip_all ZIP DIR / unzip_aar AAR DIR: with unzip if present (fast), else with the JDK's jar tool
# (one JVM start per archive: ~10 s more for 30 AARs).
if command -v unzip >/dev/null; then
  unzip_all() { unzip -qqo "$1" -d "$2"; }
  # exit code 11: a pattern matched nothing (e.g. no libs/ in this AAR)
  unzip_aar() { unzip -qqo "$1" classes.jar 'libs/*' 'res/*' AndroidManifest.xml -d "$2" 2>/dev/null || [ $? -eq 11 ]; }
else
  unzip_all() { (cd "$2" && jar xf "$1"); }
  unzip_aar() { (cd "$2" && jar xf "$1" classes.jar libs res AndroidManifest.xml); }
fi

# 1. Unzip each AAR (classes.jar, libs/, res/, AndroidManifest.xml) and put its classes on the class paths.
for scope in main test; do
  dest=$target/classes; [ "$scope" = test ] && dest=$target/test-classes
  mkdir -p "$dest"
  for aar in "$target/aar/$scope"/*.aar; do
    [ -f "$aar" ] || continue
    dir=${aar%.aar}
    rm -rf "$dir"; mkdir -p "$dir"
    unzip_aar "$aar" "$dir"
    # aapt (v1) rejects aapt2-only forms found in these AARs' res/*/*.xml:
    #   <id name="x"/>                        -> "Found tag id where item is expected"
    #   <attr format="float" name="android:alpha"/> in a declare-styleable
    #                                         -> 'Attribute "android:alpha" has already been defined'
    #   app:checkedButton="@id/x" before android:id="@+id/x" in the same layout (forward reference, material)
    #                                         -> "No resource found that matches the given name"
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$dir/res" -name '*.xml' ! -path '*/values*/*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip_all "$jar" "$dest"; fi
    done
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
done

# 2. aapt: compile app + library resources into one table, R.java for every package, resource APK.
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n1)
res_args=(-S "$basedir/src/main/res")      # first -S wins on conflicts: app resources override libraries
extra_pkgs=(com.zj.zjsdk com.zj.zjdsp)   # the SDK and ZJ client packages share the app's resources
for aar in "$target/aar/main"/*.aar; do
  [ -f "$aar" ] || continue
  dir=${aar%.aar}
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  if [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ] && [[ " ${extra_pkgs[*]-} " != *" $pkg "* ]]; then
    extra_pkgs+=("$pkg")
  fi
done
asset_args=()
[ -d "$basedir/src/main/assets" ] && asset_args=(-A "$basedir/src/main/assets")

gen=$target/generated-sources/aapt
rm -rf "$gen"; mkdir -p "$gen"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$manifest" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" \
  "${asset_args[@]}" \
  -J "$gen" \
  --extra-packages "$(IFS=:; echo "${extra_pkgs[*]}")" \
  -F "$target/app-resources.apk"
echo "android-build.sh: R.java for $app_pkg + ${#extra_pkgs[@]} library packages; $target/app-resources.apk"
