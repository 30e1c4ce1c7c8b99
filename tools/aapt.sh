#!/usr/bin/env bash
# generate-sources (exec-maven-plugin, cwd = basedir). Args: extra R packages. Needs aapt android-framework-res unzip.
set -euo pipefail
T=target; AARS=$T/aars; GEN=$T/generated-sources/r; MAN=src/main/AndroidManifest.xml
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] && command -v unzip >/dev/null ||
  { echo "missing tools: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
mkdir -p $T/classes $GEN $T/test-classes/com/android/tools
NEW=
# 1. explode each AAR (copied by copy-dependencies) once; patch its res for aapt v1
for aar in $AARS/*.aar; do
  d=${aar%.aar}; [ -f "$d/.done" ] && continue
  rm -rf "$d"; unzip -qo "$aar" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' -d "$d" 2>/dev/null || [ $? = 11 ]
  if [ -d "$d/res" ]; then
    # framework-res.apk is API 29: drop -v30+ dirs
    find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
    # <id/> -> <item type=id>; <dimen>N%</dimen> -> <item type=dimen>; no format= on android: attrs; drop android:lStar
    find "$d/res" -path '*/values*' -name '*.xml' -exec perl -pi -e '
      s/<id name=("[^"]*")\s*\/>/<item type="id" name=$1\/>/g;
      s/<dimen name=("[^"]+")>([-\d.]+%p?)<\/dimen>/<item name=$1 type="dimen">$2<\/item>/g;
      s/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="$1"/g;
      s/(<attr name="android:[^"]*") format="[^"]*"/$1/g;
      $_ = "" if /<attr name="android:lStar"\/>/' {} +
    # forward @id/ references (aapt v1 wants @+id)
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
  fi
  touch "$d/.done"; NEW=1
done
# <macro> (aapt2 only): inline @macro/NAME, drop the definitions
if [ -n "$NEW" ]; then
  perl -ne 'print "$1\t$2\n" while /<macro name="([^"]+)">([^<]*)<\/macro>/g' $AARS/*/res/values*/*.xml > $T/macros.tsv
  files=$(grep -rlE '@macro/|<macro ' $AARS/*/res || true)
  [ -z "$files" ] || perl -pi -e 'BEGIN{open F,"<",shift; while(<F>){chomp; ($k,$v)=split /\t/; $m{$k}=$v}}
    s/\@macro\/(\w+)/$m{$1}/g; $_ = "" if /^\s*<macro /' $T/macros.tsv $files
fi
# 2. AAR classes + libs/*.jar into target/classes (= on compile and test class paths)
for d in $AARS/*/; do
  d=${d%/}; m=$T/classes/META-INF/aar-$(basename "$d").done
  [ -f "$m" ] && continue
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  mkdir -p $T/classes/META-INF; touch "$m"
done
# 3. library res dirs; packages whose classes use their own R, plus the args
S=(); PKGS=()
for d in $AARS/*/; do
  d=${d%/}
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && S+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if { unzip -p "$d/classes.jar" '*.class' 2>/dev/null || true; } | grep -qaF "${p//.//}/R\$"; then PKGS+=("$p"); fi
done
PKGS+=("$@")
# 4. app res first (wins), libraries as overlays; R for app + PKGS, same ids
rm -rf "${GEN:?}"/*
aapt package -f -m --auto-add-overlay --no-version-vectors -M $MAN -I $FW \
  -S src/main/res "${S[@]}" $( [ -d src/main/assets ] && echo -A src/main/assets ) \
  -J $GEN --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -F $T/resources.ap_
# androidx.core ColorStateListInflaterCompat reads ColorStateListItem_android_lStar: alias it to app:lStar
find $GEN -name R.java -exec perl -pi -e 's/^(\s*public static final int ColorStateListItem_)lStar( = \d+;)/$&\n$1android_lStar$2/' {} +
# 5. Robolectric binary resources (read from the test class path)
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/$MAN
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.obteza.child
P
