#!/usr/bin/env bash
# Makes what Gradle's Android plugin would: unpacks the aar dependencies, runs Debian's aapt over the
# app's and the libraries' resources (R classes and target/resources.ap_ for Robolectric), and makes the
# stand-in server's certificate (stubs/server).
# Argument: the key store to make. Reads target/dependencies.txt (dependency:list, "g:a:type:v:scope:file").
set -euo pipefail
keystore=$1
fwk=/usr/share/android-framework-res/framework-res.apk

# 1. What a fresh machine lacks.
if ! command -v aapt >/dev/null || [ ! -f $fwk ] || ! command -v unzip >/dev/null; then
    apt-get update -q && apt-get install -y -q aapt android-framework-res unzip
fi

rm -rf target/aar target/r
mkdir -p target/aar target/r target/classes target/test-classes
res_dirs=()
# 2. Each aar: its classes for the compiler, its res, R.txt and manifest for aapt.
for line in $(grep -o '[^ ]*:aar:[^ ]*' target/dependencies.txt); do
    IFS=: read -r group artifact type version scope aar <<<"$line"
    out=target/aar/$artifact
    classes=target/classes
    [ "$scope" = test ] && classes=target/test-classes
    unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' R.txt AndroidManifest.xml -d "$out" 2>/dev/null || true
    for jar in "$out"/classes.jar "$out"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d $classes 2>/dev/null
    done
    [ "$scope" = test ] && continue
    [ -d "$out/res" ] || continue
    # 3. aapt2-era constructs that aapt 1 rejects.
    find "$out/res" -name '*.xml' -path '*/values*' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
        -e 's/<attr name="\(android:[A-Za-z]*\)" format="[^"]*"/<attr name="\1"/g' \
        -e 's/<attr format="[^"]*" name="\(android:[A-Za-z]*\)"/<attr name="\1"/g' {} +
    find "$out/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
    res_dirs+=(-S "$out/res")
done

# 4. One R for the app's three packages, over the app's res first (it wins) and then the libraries'.
aapt package -f -m --no-crunch --auto-add-overlay -M src/main/AndroidManifest.xml -I $fwk \
    -F target/resources.ap_ -J target/r --output-text-symbols target/aar \
    --extra-packages com.ixvovex.model:com.ixvovex.aichitutu:com.wuhenzhizao.titlebar:com.xuexiang.xui \
    -A src/main/assets -S src/main/res -S stubs/res "${res_dirs[@]}"

# 5. Each library's R with its own symbols and the final ids.
for dir in target/aar/*/; do
    [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ] || continue
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    out=target/r/${pkg//.//}
    mkdir -p "$out"
    awk -v pkg="$pkg" '
        FNR == NR { final[$2 " " $3] = $4; for (i = 5; i <= NF; i++) final[$2 " " $3] = final[$2 " " $3] " " $i; next }
        ($2 " " $3) in final { body[$2] = body[$2] "    public static " ($1 == "int" ? "int" : "int[]") " " $3 " = " final[$2 " " $3] ";\n" }
        END {
            print "package " pkg ";\npublic final class R {"
            for (t in body) print "  public static final class " t " {\n" body[t] "  }"
            print "}"
        }' target/aar/R.txt "$dir/R.txt" > "$out/R.java"
done
find target/r -name '*.java' > target/r/sources.txt
javac -nowarn -encoding UTF-8 -d target/classes @target/r/sources.txt

# The stand-in server's answers, which tests may rewrite, and its key: one PKCS12 file, its key store and the tests' trust store.
if [ ! -f "$keystore" ]; then
    keytool -genkeypair -keystore "$keystore" -storetype PKCS12 -storepass changeit -alias stub \
        -keyalg RSA -dname CN=stub -ext san=dns:api.zhetaoke.com,dns:mock-api.com -validity 3650 >/dev/null 2>&1
fi
mkdir -p target/stub
cp stubs/server/*.json target/stub/
