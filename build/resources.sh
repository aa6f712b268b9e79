#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto the class path, res for aapt) and runs Debian's aapt
# over the app's and the libraries' resources, giving R classes and target/app-resources.ap_.
# Called by maven-antrun in generate-sources: resources.sh <target sdk> <framework-res.apk>
set -euo pipefail
target_sdk=$1 framework=$2
t=target
aars_all=$(tr ':' '\n' < $t/aar-classpath.txt)
aars_main=$(tr ':' '\n' < $t/aar-classpath-main.txt)

if [ ! -f $t/aar/.done ] || ! cmp -s $t/aar-classpath.txt $t/aar/.done; then
  rm -rf $t/aar && mkdir -p $t/aar $t/classes $t/test-classes
  n=0
  for aar in $aars_all; do
    [ -n "$aar" ] || continue
    out=$t/classes
    grep -qxF "$aar" <<<"$aars_main" || out=$t/test-classes
    tmp=$(mktemp -d)
    unzip -qo "$aar" -d "$tmp"
    for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
      # 11: a jar with nothing but its manifest.
      [ ! -f "$jar" ] || unzip -qo "$jar" -d "$out" -x 'META-INF/MANIFEST.MF' 2>/dev/null || [ $? = 11 ]
    done
    if [ "$out" = $t/classes ] && [ -d "$tmp/res" ]; then
      n=$((n + 1))
      dir=$t/aar/$(printf %03d $n)-$(basename "$aar" .aar)
      mkdir -p "$dir" && cp -r "$tmp/res" "$tmp/AndroidManifest.xml" "$dir/"
    fi
    rm -rf "$tmp"
  done
  # aapt v1 takes aapt2-built resources after three lossless rewrites.
  find $t/aar -path '*/res/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e '/<declare-styleable/,/<\/declare-styleable>/ { s#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g; s#<attr format="[^"]*"\s+(name="android:)#<attr \1#g }' {} +
  find $t/aar \( -path '*/res/layout*/*.xml' -o -path '*/res/xml*/*.xml' \) -exec sed -i 's#="@id/#="@+id/#g' {} +
  cp $t/aar-classpath.txt $t/aar/.done
fi

# R for each library whose code reads its own R, and for com.dallavan.core.
extra=com.dallavan.core
for m in $t/aar/*/AndroidManifest.xml; do
  lib=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)
  if [ -n "$lib" ] && grep -rqlF "${lib//.//}/R\$" $t/classes --include='*.class'; then extra=$extra:$lib; fi
done

res=(-S src/main/res)
for d in $t/aar/*/res; do res+=(-S "$d"); done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf $t/generated-sources/r && mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay --no-crunch --min-sdk-version 21 --target-sdk-version "$target_sdk" \
  -M src/main/AndroidManifest.xml -I "$framework" "${res[@]}" "${assets[@]}" \
  --extra-packages "$extra" -J $t/generated-sources/r -F $t/app-resources.ap_
