#!/usr/bin/env bash
# Makes R for the app and its libraries, and the resource apk that Robolectric loads, with the app's
# assets (Robolectric reads assets from that apk only, not from android_merged_assets).
#   tools/android-res.sh <target dir>
# Each AAR that Maven copied to <target>/aar is unpacked and gives its classes.jar to <target>/classes (or, for a
# test-only AAR under <target>/aar-test, to <target>/test-classes) and its res/ to one merged
# folder, after which src/main/res comes on top. aapt v1 takes that folder once, since it cannot
# take library folders as separate -S without losing the parents of their styles.
set -euo pipefail
target=$(cd "$1" && pwd)
base=$(dirname "$target")
merged=$target/res-merged
rm -rf "$merged" && mkdir -p "$merged" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
unjar() { (cd "$2" && jar xf "$1" && rm -rf META-INF); }

packages=com.valvivia.mochat
for aar in "$target"/aar/*.aar "$target"/aar-test/*.aar; do
  [ -f "$aar" ] || continue
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir -p "$dir" && unjar "$aar" "$dir"
  case $dir in */aar-test/*) out=$target/test-classes ;; *) out=$target/classes ;; esac
  [ -f "$dir/classes.jar" ] && unjar "$dir/classes.jar" "$out"
  [ -n "$(find "$dir/res" -type f 2>/dev/null | head -1)" ] || continue
  lib=$(basename "$dir")
  packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  for sub in "$dir"/res/*; do
    name=$(basename "$sub")
    mkdir -p "$merged/$name"
    for f in "$sub"/*; do
      case $name in
        values*)
          # ConstraintLayout declares formats on android: attributes, which aapt v1 rejects.
          sed -E -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
                 -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' \
                 "$f" > "$merged/$name/${lib}_$(basename "$f")" ;;
        # aapt v1 wants each id declared before use; aapt2-built layouts may name one later.
        layout*) sed 's/"@id\//"@+id\//g' "$f" > "$merged/$name/$(basename "$f")" ;;
        *) cp "$f" "$merged/$name/" ;;
      esac
    done
  done
done
cp -r "$base"/src/main/res/. "$merged/"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$merged" -A "$base/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  --extra-packages "$packages" -F "$target/resources.ap_"
