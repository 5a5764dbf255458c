#!/usr/bin/env python3
"""Android steps of the Maven build (run by exec-maven-plugin in generate-sources).

1. Jetifies the AARs that still name the support library (build/jetify-aars.txt lists them).
2. Unpacks each AAR of target/aar-files: classes.jar and libs/*.jar into target/classes, res/ into
   target/aar-res/<aar> with the rewrites Debian's aapt (v1, Android 10 framework-res) needs.
   Test-only AARs (target/test-aar-files) go into target/test-classes.
3. Runs aapt over src/main/res and the AARs' res: R.java for the app, for each package that the
   sources name R in and for each library package (compiled at once into target/classes), and
   target/res.ap_, which Robolectric loads.
4. Lays out the sources to compile: src/main/java less build/excluded-sources.txt, and stubs/, as
   links under target/included-sources.
"""
import hashlib, io, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# packages whose code names R besides the app's own (com.zoho.writer)
OWN_R_PACKAGES = [
    'com.zoho.writer.editor', 'com.zoho.writer.zeditor', 'com.zoho.writer.editormodule',
    'com.zoho.work.drive.testlibrary', 'com.zoho.work.drive.kit.core',
    'com.zoho.work.drive.kit.features', 'com.zoho.graphikos.slideshow', 'com.show.zoho.shapes',
    'com.zoho.janalytics', 'com.zoho.zanalytics',
]


def stamp_of(paths):
    h = hashlib.sha1()
    for base in paths:
        if os.path.isfile(base):
            st = os.stat(base)
            h.update(f'{base}:{st.st_mtime_ns}:{st.st_size}\n'.encode())
            continue
        for d, _, files in os.walk(base):
            for f in sorted(files):
                p = os.path.join(d, f)
                st = os.stat(p)
                h.update(f'{p}:{st.st_mtime_ns}:{st.st_size}\n'.encode())
    return h.hexdigest()


def up_to_date(name, paths):
    stamp = stamp_of(paths)
    f = os.path.join(TARGET, f'.{name}.stamp')
    old = open(f).read() if os.path.exists(f) else None
    return stamp == old, (lambda: open(f, 'w').write(stamp))


def jetify(aar_dir):
    listed = os.path.join(ROOT, 'build', 'jetify-aars.txt')
    if not os.path.exists(listed):
        return
    names = [l.split('#')[0].strip() for l in open(listed)]
    names = [n for n in names if n]
    todo = [n for n in names if os.path.exists(os.path.join(aar_dir, n))]
    if not todo:
        return
    out_dir = os.path.join(TARGET, 'jetified')
    os.makedirs(out_dir, exist_ok=True)
    pending = [n for n in todo if not os.path.exists(os.path.join(out_dir, n))]
    if pending:
        cp_file = os.path.join(TARGET, 'jetifier.classpath')
        if not os.path.exists(cp_file):
            subprocess.run(['mvn', '-q', '-f', os.path.join(ROOT, 'build', 'jetifier', 'pom.xml'),
                            'dependency:build-classpath', f'-Dmdep.outputFile={cp_file}'], check=True)
        subprocess.run(['java', '-cp', open(cp_file).read().strip(),
                        os.path.join(ROOT, 'build', 'jetifier', 'Jetify.java'), out_dir]
                       + [os.path.join(aar_dir, n) for n in pending], check=True)
    for n in todo:
        shutil.copy2(os.path.join(out_dir, n), os.path.join(aar_dir, n))


def extract_jar(data, dest):
    with zipfile.ZipFile(data) as z:
        for info in z.infolist():
            if info.is_dir() or (info.filename.startswith('META-INF/') and not info.filename.endswith('.kotlin_module')):
                continue
            out = os.path.join(dest, info.filename)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with z.open(info) as src, open(out, 'wb') as dst:
                shutil.copyfileobj(src, dst)


ID_TAG = re.compile(r'<id\s+name=')
ANDROID_ATTR_FORMAT = re.compile(r'<attr\s+(?:format="[^"]*"\s+)?(name="android:[^"]+")(?:\s+format="[^"]*")?')
NEW_FOLDER = re.compile(r'-v(\d+)$')


def copy_res(src, dest):
    for d, _, files in os.walk(src):
        rel = os.path.relpath(d, src)
        m = NEW_FOLDER.search(rel.split(os.sep)[0]) if rel != '.' else None
        if m and int(m.group(1)) > 29:
            continue  # Android 12+ resources that Android 10's framework-res does not know
        os.makedirs(os.path.join(dest, rel), exist_ok=True)
        for f in files:
            p = os.path.join(d, f)
            out = os.path.join(dest, rel, f)
            if rel.startswith('values') and f.endswith('.xml'):
                text = open(p, encoding='utf-8').read()
                text = ID_TAG.sub('<item type="id" name=', text)
                text = ANDROID_ATTR_FORMAT.sub(r'<attr \1', text)
                open(out, 'w', encoding='utf-8').write(text)
            else:
                shutil.copyfile(p, out)


def unpack(aar_dir, classes_dir, res_root):
    packages, res_dirs = [], []
    if not os.path.isdir(aar_dir):
        return packages, res_dirs
    for name in sorted(os.listdir(aar_dir)):
        if not name.endswith('.aar'):
            continue
        path = os.path.join(aar_dir, name)
        base = name[:-4]
        with zipfile.ZipFile(path) as z:
            names = z.namelist()
            for n in names:
                if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                    extract_jar(io.BytesIO(z.read(n)), classes_dir)
            manifest = z.read('AndroidManifest.xml').decode('utf-8', 'replace')
            pkg = re.search(r'package="([^"]+)"', manifest).group(1)
            if res_root and any(n.startswith('res/') and not n.endswith('/') for n in names):
                raw = os.path.join(TARGET, 'aar-raw', base)
                shutil.rmtree(raw, ignore_errors=True)
                for n in names:
                    if n.startswith('res/') and not n.endswith('/'):
                        z.extract(n, raw)
                out = os.path.join(res_root, base)
                shutil.rmtree(out, ignore_errors=True)
                copy_res(os.path.join(raw, 'res'), out)
                res_dirs.append(out)
                packages.append(pkg)
    return packages, res_dirs


def aapt(packages, res_dirs):
    gen = os.path.join(TARGET, 'generated-sources', 'aapt')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    app_res = os.path.join(ROOT, 'src', 'main', 'res')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'),
           '-I', FRAMEWORK, '-J', gen, '-F', os.path.join(TARGET, 'res.ap_')]
    if os.path.isdir(app_res):
        cmd += ['-S', app_res]
    for d in res_dirs:
        cmd += ['-S', d]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    extra = [p for p in dict.fromkeys(OWN_R_PACKAGES + packages) if p != 'com.zoho.writer']
    cmd += ['--extra-packages', ':'.join(extra)]
    r = subprocess.run(cmd)
    if r.returncode:
        sys.exit('aapt failed')
    # R is compiled here, once per resource change, into target/classes (its ids stay constants)
    sources = [os.path.join(d, f) for d, _, fs in os.walk(gen) for f in fs if f.endswith('.java')]
    listing = os.path.join(TARGET, 'r-sources.txt')
    open(listing, 'w').write('\n'.join(sources))
    r = subprocess.run(['javac', '-J-Xmx3g', '-nowarn', '--release', '17', '-d', os.path.join(TARGET, 'classes'),
                        '@' + listing])
    if r.returncode:
        sys.exit('javac of R failed')


def excluded():
    listed = os.path.join(ROOT, 'build', 'excluded-sources.txt')
    out = set()
    for line in open(listed, encoding='utf-8'):
        line = line.strip()
        if line and not line.startswith('#'):
            out.add(line.split()[0])
    return out


def lay_out_sources():
    dest = os.path.join(TARGET, 'included-sources')
    shutil.rmtree(dest, ignore_errors=True)
    src = os.path.join(ROOT, 'src', 'main', 'java')
    skip = excluded()
    count = 0
    for d, _, files in os.walk(src):
        for f in files:
            p = os.path.join(d, f)
            rel = os.path.relpath(p, ROOT)
            if rel in skip or not f.endswith(('.java', '.kt')):
                continue
            out = os.path.join(dest, os.path.relpath(p, src))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            os.symlink(p, out)
            count += 1
    # stand-ins for outside code and servers (stubs/, see README) compile with the app
    stubs = os.path.join(ROOT, 'stubs')
    for d, _, files in os.walk(stubs):
        for f in files:
            if f.endswith(('.java', '.kt')):
                p = os.path.join(d, f)
                out = os.path.join(dest, os.path.relpath(p, stubs))  # same tree: Kotlin finds Java sources by package path
                os.makedirs(os.path.dirname(out), exist_ok=True)
                os.symlink(p, out)
    print(f'android.py: {count} source files in the build, {len(skip)} left out (build/excluded-sources.txt)')


def main():
    os.makedirs(TARGET, exist_ok=True)
    aar_dir = os.path.join(TARGET, 'aar-files')
    jetify(aar_dir)
    inputs = [aar_dir, os.path.join(ROOT, 'src', 'main', 'res'), os.path.join(ROOT, 'src', 'main', 'assets'),
              os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'), __file__]
    fresh, save = up_to_date('android', inputs)
    if not fresh or not os.path.exists(os.path.join(TARGET, 'res.ap_')):
        # resource ids may change: classes compiled before hold the old ids inlined, so all recompile
        for d in ('classes', 'test-classes', 'maven-status'):
            shutil.rmtree(os.path.join(TARGET, d), ignore_errors=True)
        classes = os.path.join(TARGET, 'classes')
        os.makedirs(classes, exist_ok=True)
        res_root = os.path.join(TARGET, 'aar-res')
        packages, res_dirs = unpack(aar_dir, classes, res_root)
        unpack(os.path.join(TARGET, 'test-aar-files'), os.path.join(TARGET, 'test-classes'), None)
        aapt(packages, res_dirs)
        save()
    lay_out_sources()


main()
