#!/usr/bin/env bash
# Unpacks every AAR that Maven copied to target/aar, puts its classes on the class path (target/classes),
# links src/main/res with the AARs' res through Debian's aapt and writes the R classes and the resource apk
# that Robolectric reads (see ../shared/android-build.md).
set -euo pipefail
base="$1"; target="$2"
aar="$target/aar"; classes="$target/classes"; rdir="$target/generated-sources/r"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$classes" "$rdir" "$target/test-classes/com/android/tools"
res_args=(); pkgs="com.qcdl.foundation:com.wb.base:com.scby.app_brand:com.lxj.xpopupext"
for f in "$aar"/*.aar; do
  [ -e "$f" ] || continue
  name=$(basename "$f" .aar); dir="$aar/$name"
  if [ ! -f "$classes/.aar-$name" ] || [ "$f" -nt "$classes/.aar-$name" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "$f")
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$j" ] && (cd "$classes" && jar xf "$j")
    done
    rm -rf "$classes/META-INF"; touch "$classes/.aar-$name"
    # aapt v1 reads no <id name=".."/> tag: write it as the <item type="id"> it stands for
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs="$pkgs:$pkg"
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done
asset_args=()
[ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I "$FRAMEWORK" -J "$rdir" --extra-packages "$pkgs" "${asset_args[@]}" -F "$target/bport.ap_"
{
  echo "android_merged_manifest=$base/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$target/bport.ap_"
  echo "android_custom_package=com.cydenex.wanwujie.bport"
  if [ -d "$base/src/main/assets" ]; then echo "android_merged_assets=$base/src/main/assets"; fi
} > "$target/test-classes/com/android/tools/test_config.properties"
