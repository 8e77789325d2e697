#!/bin/bash
# Unpacks the AARs (Maven puts none on a class path): their classes go to target/aar-classes and with
# the app's classes, those of androidx.test with the test classes. Then links the app's resources with the AARs' by Debian's aapt:
# writes R.java for the app and each AAR package, the resource package (.ap_) that Robolectric loads,
# and its test_config.
# Usage: resources.sh <target dir> <framework-res.apk>
set -e
target="$1"; framework="$2"
root="$(cd "$(dirname "$0")/.." && pwd)"
aars="$target/aars"; res="$target/aar-res"; gen="$target/generated-sources/r"
rm -rf "$res" "$gen"; mkdir -p "$res" "$gen" "$target/aar-classes" "$target/test-classes"
for aar in "$target"/aar-files/*.aar; do
  name="$(basename "$aar" .aar)"
  [ "$aars/$name/.unpacked" -nt "$aar" ] && continue
  rm -rf "$aars/$name"; mkdir -p "$aars/$name"; unzip -q -o "$aar" -d "$aars/$name"
  case "$name" in monitor|espresso-*) out="$target/test-classes";; *) out="$target/aar-classes";; esac
  for jar in "$aars/$name"/classes.jar "$aars/$name"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$out" -x 'META-INF/*' 2>/dev/null || true
  done
  touch "$aars/$name/.unpacked"
done

args=(); pkgs=()
for dir in "$aars"/*/; do
  name="$(basename "$dir")"
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  # This aapt is old: copies of the AARs' res are edited, never the project's files.
  cp -r "$dir/res" "$res/$name"
  find "$res/$name" -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  find "$res/$name" -path '*/layout*/*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
  args+=(-S "$res/$name"); pkgs+=("$pkg")
done

mkdir -p "$target/classes"; cp -r -u "$target/aar-classes/." "$target/classes/"

assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
extra="$(IFS=:; echo "${pkgs[*]}")"
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$gen" \
  -M "$root/src/main/AndroidManifest.xml" -I "$framework" -S "$root/src/main/res" "${args[@]}" \
  "${assets[@]}" --extra-packages "$extra" -F "$target/app.ap_"

# stubs/hosts for each test fork, on a loopback address of this checkout's and fork's own
net=$(( $(echo "$root" | cksum | cut -d' ' -f1) % 60000 ))
for fork in 1 2 3 4; do
  sed "s/^127\.0\.0\.1 /127.$(( net / 250 + 1 )).$(( net % 250 )).$fork /" "$root/stubs/hosts" > "$target/hosts-$fork"
done

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_custom_package=com.galvovex.changchunjiazhihui
EOF
