#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars: their classes into target/classes, their res/
# beside them. Then Debian's aapt (against its API 29 framework-res.apk) packages the app's and the
# libraries' resources into target/resources.ap_ for Robolectric and writes R.java for the app and
# for every library package, which maven-compiler compiles.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar generated-sources/r
mkdir -p classes aar generated-sources/r
res=(-S ../../src/main/res)
pkgs=()
for file in aars/*.aar; do
  dir=aar/$(basename "$file" .aar)
  unzip -qo "$file" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d classes
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d classes; done
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  [ -d "$dir/res" ] || continue
  # What aapt v1 with API 29 framework resources rejects: v30+ folders, <id> tags, format= on
  # android: attrs, <macro>, percentage dimens and forward @id references.
  rm -rf "$dir"/res/*-v3[0-9]*
  sed -n 's#.*<macro name="\([^"]*\)">\([^<]*\)</macro>.*#\1 \2#p' "$dir"/res/values/*.xml 2>/dev/null |
    while read -r name value; do printf 's|@macro/%s\\([<"]\\)|%s\\1|g\n' "$name" "$value"; done > macros.sed || true
  find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name=#<item type="id" name=#g' -e 's#</id>#</item>#g' \
    -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
    -e '/<macro name=/d' -e '/<attr name="android:lStar"\/>/d' \
    -e 's#<dimen name="([^"]*)">([-0-9.]+%)</dimen>#<item type="dimen" name="\1">\2</item>#g' \
    -e 's#"@id/#"@+id/#g'
  if [ -s macros.sed ]; then
    for _ in 1 2 3; do find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -f macros.sed; done
  fi
  res+=(-S "$dir/res")
done
mkdir -p assets
aapt package -f -m --auto-add-overlay -M ../../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J generated-sources/r -F resources.ap_
# androidx.core reads ColorStateListItem_android_lStar, an attribute API 29 does not have.
core=generated-sources/r/androidx/core/R.java
index=$(sed -n 's/.*int ColorStateListItem_lStar *= *\([0-9]*\);.*/\1/p' "$core")
sed -i "s/\(public static final int ColorStateListItem_lStar *=\)/public static final int ColorStateListItem_android_lStar=$index;\n\1/" "$core"
