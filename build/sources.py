#!/usr/bin/env python3
"""Build step run by Maven (generate-sources), after Maven copies the AARs into target/aar-files.

1. Lays out target/build-src: src/main/java less the files named in build-excluded.txt
   (one path a line, relative to src/main/java), and the main-code stand-ins in MAIN_STUBS.
2. Unpacks the AARs into target/aars and puts each one's classes.jar (and its libs/*.jar) on the class path by unzipping them
   into target/classes.
3. Makes R for the app and every library package, and the resource APK that Robolectric
   loads, with Debian's aapt over src/main/res and the AARs' res/ folders (entries that
   aapt v1 can't read are rewritten or left out), and writes test_config.properties.
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "au.com.velsarex.flash"
# Stand-ins for libraries the app calls in its main code (see README, Stand-ins): laid out with it.
MAIN_STUBS = ["stubs/adobe/java", "stubs/analytics2/java", "stubs/browserhelper/java", "stubs/firebase-config/java", "stubs/lifecycle-reactivestreams/java", "stubs/runtime-livedata/java", "stubs/youbora/java", "stubs/playstore/java"]


def lay_out_sources(base, target):
    src = os.path.join(base, "src/main/java")
    out = os.path.join(target, "build-src")
    listed = os.path.join(base, "build-excluded.txt")
    excluded = set()
    if os.path.exists(listed):
        excluded = {l.strip() for l in open(listed) if l.strip() and not l.startswith("#")}
    if os.path.isdir(out):
        shutil.rmtree(out)
    for root, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), src)
            if rel in excluded:
                continue
            dest = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copy2(os.path.join(root, f), dest)
    for stubs in MAIN_STUBS:
        shutil.copytree(os.path.join(base, stubs), out, dirs_exist_ok=True)


def unpack_aars(target):
    files = os.path.join(target, "aar-files")
    aars = os.path.join(target, "aars")
    for f in sorted(os.listdir(files)) if os.path.isdir(files) else []:
        out = os.path.join(aars, f[:-4])
        if not os.path.isdir(out):
            with zipfile.ZipFile(os.path.join(files, f)) as z:
                z.extractall(out)


def aar_dirs(target):
    aars = os.path.join(target, "aars")
    return sorted(os.path.join(aars, d) for d in os.listdir(aars)) if os.path.isdir(aars) else []


def unzip_classes(target):
    classes = os.path.join(target, "classes")
    stamp = os.path.join(target, "aars.unzipped")
    if os.path.exists(stamp):
        return
    os.makedirs(classes, exist_ok=True)
    for d in aar_dirs(target):
        jars = [os.path.join(d, "classes.jar")]
        libs = os.path.join(d, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for n in z.namelist():
                        if (n.endswith(".class") and not n.startswith("META-INF/")) or n.endswith(".kotlin_module"):
                            z.extract(n, classes)
    open(stamp, "w").close()


STYLEABLE = re.compile(r"<declare-styleable\b.*?</declare-styleable>", re.S)
ATTR = re.compile(r'<attr\s+name="([^"]+)"[^>]*?(/>|>.*?</attr>)', re.S)


def dedupe_styleable(block):
    seen = set()

    def keep(m):
        if m.group(1) in seen:
            return ""
        seen.add(m.group(1))
        return m.group(0)

    return ATTR.sub(keep, block)


def framework_attrs():
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/(\w+)", dump))


def sanitise(res_in, res_out, known):
    """Copies an AAR's res/ with what aapt v1 can't read rewritten or left out."""
    macros = {}
    for folder in os.listdir(res_in):
        if folder.startswith("values"):
            for f in os.listdir(os.path.join(res_in, folder)):
                text = open(os.path.join(res_in, folder, f), encoding="utf-8").read()
                macros.update(re.findall(r'<macro name="([^"]+)">(.*?)</macro>', text, re.S))

    def expand(m):
        value = macros.get(m.group(1), m.group(0)).strip()
        return re.sub(r"@macro/([\w.]+)", expand, value)

    for folder in os.listdir(res_in):
        qualifiers = folder.split("-")[1:]
        if any(re.fullmatch(r"v(\d+)", q) and int(q[1:]) > 29 for q in qualifiers):
            continue
        src = os.path.join(res_in, folder)
        dst = os.path.join(res_out, folder)
        os.makedirs(dst, exist_ok=True)
        for f in os.listdir(src):
            data = open(os.path.join(src, f), "rb").read()
            if folder.startswith("values") and f.endswith(".xml"):
                text = data.decode("utf-8")
                text = re.sub(r"<macro\b.*?</macro>|<macro\b[^>]*/>", "", text, flags=re.S)
                text = re.sub(r'<attr name="android:(\w+)"\s*/>',
                              lambda m: m.group(0) if m.group(1) in known else "", text)
                text = STYLEABLE.sub(lambda m: dedupe_styleable(m.group(0)), text)
                text = re.sub(r'<item name="android:lStar">.*?</item>', "", text)
                text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                              r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
                text = re.sub(r'<dimen name="([^"]+)">([\d.]+)</dimen>',
                              r'<item type="dimen" name="\1" format="float">\2</item>', text)
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
                data = text.encode("utf-8")
            if f.endswith(".xml"):
                text = re.sub(r"@macro/([\w.]+)", expand, data.decode("utf-8"))
                if folder.startswith("layout"):
                    text = text.replace('"@id/', '"@+id/')
                data = text.encode("utf-8")
            open(os.path.join(dst, f), "wb").write(data)


def make_resources(base, target):
    gen = os.path.join(target, "generated-sources/r")
    merged = os.path.join(target, "aar-res")
    if os.path.isdir(merged):
        shutil.rmtree(merged)
    os.makedirs(gen, exist_ok=True)
    packages, res_dirs, known = [], [], framework_attrs()
    for d in aar_dirs(target):
        manifest = os.path.join(d, "AndroidManifest.xml")
        if not os.path.exists(manifest):
            continue
        pkg = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
        if pkg and pkg.group(1) != APP_PACKAGE and pkg.group(1) not in packages:
            packages.append(pkg.group(1))
        res = os.path.join(d, "res")
        if os.path.isdir(res) and os.listdir(res):
            out = os.path.join(merged, os.path.basename(d))
            sanitise(res, out, known)
            res_dirs.append(out)
    apk = os.path.join(target, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(base, "src/main/AndroidManifest.xml"),
           "-I", FRAMEWORK, "-J", gen, "-F", apk,
           "-S", os.path.join(base, "src/main/res")]
    for r in res_dirs:
        cmd += ["-S", r]
    if os.path.isdir(os.path.join(base, "src/main/assets")):
        cmd += ["-A", os.path.join(base, "src/main/assets")]
    if packages:
        cmd += ["--extra-packages", ":".join(packages)]
    subprocess.run(cmd, check=True)
    # android:lStar is newer than the framework aapt reads, so it is left out of the styleables;
    # androidx reads <Styleable>_android_lStar, which then points at the library's own lStar entry.
    for root, _, files in os.walk(gen):
        for f in files:
            path = os.path.join(root, f)
            text = open(path, encoding="utf-8").read()
            aliases = [f"        public static final int {m.group(1)}_android_lStar = {m.group(2)};\n"
                       for m in re.finditer(r"public static final int (\w+)_lStar\s*=\s*(\d+);", text)
                       if f"{m.group(1)}_android_lStar" not in text]
            if aliases:
                i = text.index("public static final class styleable {") + len("public static final class styleable {\n")
                open(path, "w", encoding="utf-8").write(text[:i] + "".join(aliases) + text[i:])
    config = os.path.join(target, "classes/com/android/tools/test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w") as f:
        f.write(f"android_resource_apk={apk}\n")
        f.write(f"android_merged_manifest={os.path.join(base, 'src/main/AndroidManifest.xml')}\n")
        f.write(f"android_custom_package={APP_PACKAGE}\n")


if __name__ == "__main__":
    base, target = sys.argv[1], sys.argv[2]
    lay_out_sources(base, target)
    unpack_aars(target)
    unzip_classes(target)
    make_resources(base, target)
