#!/usr/bin/env bash
# Build step run by the pom (generate-sources): unpacks the AAR dependencies that
# maven-dependency-plugin copied into target/aar/{main,test}, puts their classes on the
# class paths, and makes R for the app and every AAR package with Debian's aapt.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")" && pwd)
aar=$target/aar
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/assets"

unpack() { # $1 aar file, $2 classes folder
  local dir=$aar/unpacked/$(basename "$1" .aar)
  [ -d "$dir" ] && return 0
  mkdir -p "$dir"
  unzip -qo "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qqo "$jar" -x 'META-INF/*' -d "$2"
    [ -f "$jar" ] && { unzip -qqo "$jar" 'META-INF/*.kotlin_module' -d "$2" 2>/dev/null || true; } # top-level Kotlin functions
  done
  # aapt 10 reads neither <id name=.../> in values nor a format on an android: attr in a styleable.
  for xml in "$dir"/res/values*/*.xml; do
    [ -f "$xml" ] || continue
    sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g;
      s#(<attr name="android:[^"]*") format="[^"]*"#\1#g; s#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' "$xml"
  done
}

for f in "$aar"/main/*.aar; do unpack "$f" "$target/classes"; done
for f in "$aar"/test/*.aar; do [ -f "$aar/main/$(basename "$f")" ] || unpack "$f" "$target/test-classes"; done

res=() packages=()
for f in "$aar"/main/*.aar; do
  dir=$aar/unpacked/$(basename "$f" .aar)
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res[@]}" -A "$target/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/earnpaisa.ap_" --extra-packages "$extra"
