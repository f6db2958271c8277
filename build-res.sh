#!/usr/bin/env bash
# Links the app's resources with Debian's aapt2 (Maven's generate-sources phase runs this).
# Unpacks each AAR of target/aar: its jars into target/classes, its res compiled to flat files;
# then links src/main/res over them into target/resources.ap_ and writes the R classes.
set -euo pipefail
FRAMEWORK=${1:-/usr/share/android-framework-res/framework-res.apk}
T=${T:-target}
mkdir -p "$T" && T=$(cd "$T" && pwd)
mkdir -p $T/aar-x $T/flat $T/classes $T/generated-sources/r
packages=()
flats=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-x/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      rm -rf $T/jar-x; mkdir -p $T/jar-x
      (cd $T/jar-x && jar xf "$jar") && rm -rf $T/jar-x/META-INF && cp -r $T/jar-x/. $T/classes/
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      aapt2 compile --dir "$dir/res" -o "$T/flat/$name.zip"
    fi
    touch "$dir/.done"
  fi
  if [ -f "$T/flat/$name.zip" ]; then
    flats+=(-R "$T/flat/$name.zip")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
rm -f $T/flat/app.zip
aapt2 compile --dir src/main/res -o $T/flat/app.zip
extra=$(IFS=:; echo "${packages[*]}")
rm -rf $T/generated-sources/r/*
aapt2 link -o $T/resources.ap_ -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml \
  --java $T/generated-sources/r --auto-add-overlay --extra-packages "$extra" \
  "${flats[@]}" -R $T/flat/app.zip
