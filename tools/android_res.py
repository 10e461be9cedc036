#!/usr/bin/env python3
"""Android build step run by Maven (generate-sources): puts each AAR's classes on the class path,
compiles the app's and the AARs' resources with Debian's aapt into every R class and the resource
apk, and tells Robolectric where that apk is."""
import os, re, subprocess, sys, zipfile, shutil

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
target = os.path.join(base, "target")
aar_dir = os.path.join(target, "aar")
classes = os.path.join(target, "classes")
res_root = os.path.join(target, "aar-res")
gen = os.path.join(target, "generated-sources", "r")
app_packages = ["com.melvetix", "com.cyrozo.ixrodex", "com.ixrodex.lenovo2", "qiu.niorgai"]

os.makedirs(classes, exist_ok=True)
shutil.rmtree(res_root, ignore_errors=True)
packages, res_dirs = [], []
for name in sorted(os.listdir(aar_dir)):
    if not name.endswith(".aar"):
        continue
    with zipfile.ZipFile(os.path.join(aar_dir, name)) as aar:
        manifest = aar.read("AndroidManifest.xml").decode("utf-8")
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
        for entry in aar.namelist():
            if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                jar_path = os.path.join(target, "aar-jars", name + "-" + os.path.basename(entry))
                os.makedirs(os.path.dirname(jar_path), exist_ok=True)
                with open(jar_path, "wb") as out:
                    out.write(aar.read(entry))
                with zipfile.ZipFile(jar_path) as jar:
                    for member in jar.namelist():
                        if member.endswith(".class") and not member.startswith("META-INF/versions"):
                            jar.extract(member, classes)
                        elif (member.startswith("META-INF/services/") and not member.endswith("/")) \
                                or member.endswith(".kotlin_module"):
                            jar.extract(member, classes)
            elif entry.startswith("res/") and not entry.endswith("/"):
                dest = os.path.join(res_root, name, entry)
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                data = aar.read(entry)
                if entry.endswith(".xml"):
                    text = data.decode("utf-8")
                    if entry.startswith("res/values"):
                        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                        text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
                        text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', text)
                    else:
                        text = text.replace('"@id/', '"@+id/')
                    data = text.encode("utf-8")
                with open(dest, "wb") as out:
                    out.write(data)
        if os.path.isdir(os.path.join(res_root, name, "res")):
            res_dirs.append(os.path.join(res_root, name, "res"))

shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
extra = [p for p in packages + app_packages if p != "com.ixrodex"]
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-J", gen,
       "-M", os.path.join(base, "src/main/AndroidManifest.xml"), "-S", os.path.join(base, "src/main/res")]
for d in res_dirs:
    cmd += ["-S", d]
cmd += ["-I", "/usr/share/android-framework-res/framework-res.apk",
        "--extra-packages", ":".join(sorted(set(extra))), "-F", os.path.join(target, "resources.ap_")]
subprocess.run(cmd, check=True)

config = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as out:
    out.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.ixrodex\n"
              % (os.path.join(target, "resources.ap_"), os.path.join(base, "src/main/AndroidManifest.xml")))
