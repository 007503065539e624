#!/bin/bash
# Prepares a build (called by pom.xml in generate-sources):
#  1. copies the first-commit sources into target/built-sources, less those named in build/not-yet-built.txt;
#  2. unpacks each AAR's classes.jar (and libs/*.jar) into target/classes, so that they are on the
#     compile and test class paths (Maven puts no AAR on a class path); test-only AARs into target/test-classes;
#  3. runs Debian's aapt on src/main/res and the AARs' res/, making R for the app and every AAR package,
#     and the resource package that Robolectric loads (com/android/tools/test_config.properties).
set -euo pipefail
base=$(cd "$1" && pwd)
target=$base/target
list=$base/build/not-yet-built.txt

rm -rf "$target/built-sources"; mkdir -p "$target/built-sources" "$target/classes"
(cd "$base/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort \
   | grep -vxF -f <(sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$list") \
   | tar -cf - -T - | tar -xf - -C "$target/built-sources")

for aar in "$target"/aars/*.aar; do
  d=${aar%.aar}
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
    # Debian's framework-res is API 29: AAR resources for API 30 and up name attributes it lacks
    [ -d "$d/res" ] && find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
    [ -d "$d/res" ] && find "$d/res" -path '*/values*/*.xml' -exec sed -i -E '/<attr name="android:(lStar)"\s*\/>/d' {} +
    # aapt (v1) takes no format on a framework attribute that a styleable only references
    [ -d "$d/res" ] && find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    # aapt (v1) reads no <id/> tags: write them as <item type="id"/>
    [ -d "$d/res" ] && find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    # aapt (v1) takes a fraction as a dimen only when it is declared as one
    [ -d "$d/res" ] && find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
    # aapt (v1) reads layouts in one pass: an id used before the view that declares it must create it
    [ -d "$d/res" ] && find "$d/res" -path '*/layout*/*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    # aapt (v1) has no <macro>: put each macro's value where @macro/name stands, then drop the macros
    [ -d "$d/res" ] && python3 - "$d/res" <<'PY'
import os, re, sys
files = [os.path.join(r, f) for r, _, fs in os.walk(sys.argv[1]) for f in fs if f.endswith('.xml')]
text = {f: open(f, encoding='utf-8').read() for f in files}
macro = re.compile(r'\s*<macro name="([^"]+)">([^<]*)</macro>')
values = dict(m.groups() for t in text.values() for m in macro.finditer(t))
for f, t in text.items():
    u = re.sub(r'@macro/([\w.]+)', lambda m: values[m.group(1)], macro.sub('', t))
    if u != t:
        open(f, 'w', encoding='utf-8').write(u)
PY
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/MANIFEST.MF' 'module-info.class' -d "$target/classes"
    done
  fi
done

# AARs that only the tests use (Robolectric's): their classes go on the test class path
mkdir -p "$target/test-classes"
for aar in "$target"/test-aars/*.aar; do
  [ -f "$aar" ] || continue
  [ -f "$target/aars/$(basename "$aar")" ] && continue
  unzip -p "$aar" classes.jar > "$target/test-aars/classes.tmp" && unzip -qo "$target/test-aars/classes.tmp" -x 'META-INF/MANIFEST.MF' -d "$target/test-classes"
  rm -f "$target/test-aars/classes.tmp"
done

gen=$target/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
pkgs=$(for m in "$target"/aars/*/AndroidManifest.xml; do
         sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1; done | sort -u | paste -sd: -)
res=(-S "$base/src/main/res")
[ -d "$base/src/main/assets" ] && res+=(-A "$base/src/main/assets")
for d in "$target"/aars/*/res; do [ -d "$d" ] && res+=(-S "$d"); done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$pkgs" -J "$gen" -F "$target/resources.ap_"

cfg=$target/classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.norrebex.gamebooster
PROPS
