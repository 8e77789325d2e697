#!/usr/bin/env python3
"""Which files of src/main/java compile, for the pom's list of files still out of the build.

  tools/sources_out.py --errors [REGEX]   compile every Java file once (stubs/java and R with them),
                                          print the errors of the files whose path matches REGEX
  tools/sources_out.py --write            leave out the files with errors until the rest compiles,
                                          and write what stays out into pom.xml (<sources.out>)

Kotlin files keep the place that pom.xml gives them; the classes that `mvn compile` made of those in
the build stand in for them here. With --kotlin first (`--kotlin --errors ...`, `--kotlin --write`),
kotlinc compiles every Kotlin file instead, with all Java sources in view, and prints its errors; on
success --write takes the Kotlin files off the list too. Run `mvn -q compile` (or .ci/run) first: it unpacks the AARs and
writes R. Javac's output goes to a temporary folder.
"""
import glob, os, re, subprocess, sys, tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src/main/java')
T = os.path.join(ROOT, 'target')
POM = os.path.join(ROOT, 'pom.xml')


def kotlinc(cp):
    """Compiles every .kt file with all Java sources in view; returns True when it compiles."""
    m2 = os.path.expanduser('~/.m2/repository/org/jetbrains')
    kv = re.search(r'<kotlin.version>([^<]+)<', open(POM).read()).group(1)
    jars = []
    for pattern in ('kotlin/kotlin-compiler-embeddable/%s/*.jar' % kv, 'kotlin/kotlin-stdlib/%s/kotlin-stdlib-%s.jar' % (kv, kv),
                    'kotlin/kotlin-script-runtime/%s/*.jar' % kv, 'kotlin/kotlin-daemon-embeddable/%s/*.jar' % kv,
                    'kotlin/kotlin-reflect/*/*.jar', 'intellij/deps/trove4j/*/*.jar',
                    'kotlinx/kotlinx-coroutines-core-jvm/*/*.jar', 'annotations/13.0/*.jar'):
        jars += sorted(glob.glob(os.path.join(m2, pattern)))[-1:]
    out = os.path.join(T, 'kotlin-classes')
    subprocess.run(['rm', '-rf', out])
    roots = [SRC, os.path.join(ROOT, 'stubs/java'), os.path.join(T, 'generated-sources/r')]
    r = subprocess.run(['java', '-cp', ':'.join(jars), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-nowarn',
                        '-no-stdlib', '-jvm-target', '1.8', '-Xnullability-annotations=@android.annotation:warn',
                        '-cp', cp, '-d', out] + [os.path.join(SRC, p) for p in files('.kt')] + roots,
                       capture_output=True, text=True)
    sys.stdout.write(r.stdout + r.stderr)
    return r.returncode == 0


def classpath():
    cache = os.path.join(T, 'classpath.txt')
    if not os.path.exists(cache) or os.path.getmtime(cache) < os.path.getmtime(POM):
        subprocess.run(['mvn', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=' + cache],
                       cwd=ROOT, check=True, stdout=subprocess.DEVNULL)
    cp = [os.path.join(T, 'aar-classes'), open(cache).read().strip()]
    # the Kotlin files' classes from the last mvn compile
    kt = os.path.join(T, 'kotlin-classes')
    subprocess.run(['rm', '-rf', kt]); os.makedirs(kt)
    classes = os.path.join(T, 'classes')
    own = set()
    for p in files('.kt'):
        pkg = re.search(r'^package\s+([\w.]+)', open(os.path.join(SRC, p), encoding='utf-8').read(), re.M)
        if pkg: own.add(pkg.group(1).replace('.', '/'))
    for d in own:
        full = os.path.join(classes, d)
        if not os.path.isdir(full): continue
        for f in os.listdir(full):
            path = os.path.join(full, f)
            if f.endswith('.class') and b'Lkotlin/Metadata;' in open(path, 'rb').read():
                os.makedirs(os.path.join(kt, d), exist_ok=True)
                subprocess.run(['cp', path, os.path.join(kt, d, f)])
    cp.append(kt)
    return ':'.join(cp)


def files(ext):
    out = []
    for d, _, fs in os.walk(SRC):
        for f in fs:
            if f.endswith(ext):
                out.append(os.path.relpath(os.path.join(d, f), SRC))
    return sorted(out)


def pom_out():
    m = re.search(r'<sources.out>(.*?)</sources.out>', open(POM, encoding='utf-8').read(), re.S)
    return [l.strip().rstrip(',').replace('$$$$', '$$') for l in m.group(1).split() if l.strip().rstrip(',')]


def extra_sources():
    out = []
    for base in (os.path.join(ROOT, 'stubs/java'), os.path.join(T, 'generated-sources/r')):
        for d, _, fs in os.walk(base):
            out += [os.path.join(d, f) for f in fs if f.endswith('.java')]
    return out


def javac(srcs, cp):
    tmp = tempfile.mkdtemp()
    with open(os.path.join(tmp, 'files'), 'w') as f:
        f.write('\n'.join(srcs))
    lombok = [p for p in cp.split(':') if 'lombok' in p]
    r = subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '-Xmaxerrs', '100000', '-source', '8', '-target', '8',
                        '-XDshould-stop.ifError=FLOW', '-d', os.path.join(tmp, 'out'), '-cp', cp,
                        '-processorpath', ':'.join(lombok), '-processor', 'lombok.launch.AnnotationProcessorHider$AnnotationProcessor',
                        '@' + os.path.join(tmp, 'files')], capture_output=True, text=True)
    subprocess.run(['rm', '-rf', tmp])
    return r.stdout + r.stderr


def bad_files(output):
    bad = set()
    for m in re.finditer(r'^(/\S+?\.java):\d+: error:', output, re.M):
        if m.group(1).startswith(SRC + '/'):
            bad.add(os.path.relpath(m.group(1), SRC))
        else:
            bad.add(m.group(1))
    return bad


def main():
    args = sys.argv[1:]
    cp = classpath()
    kotlin_in = False
    if args and args[0] == '--kotlin':
        args = args[1:]
        kotlin_in = kotlinc(cp)
        print('Kotlin: %s' % ('every file compiles' if kotlin_in else 'errors above'))
    java = files('.java')
    if args and args[0] == '--errors':
        pat = re.compile(args[1]) if len(args) > 1 else None
        out = javac([os.path.join(SRC, p) for p in java] + extra_sources(), cp)
        blocks = re.split(r'(?m)^(?=\S.*?: (?:error|warning):)', out)
        shown = [b for b in blocks if ': error:' in b and (pat is None or pat.search(b.split(':')[0]))]
        sys.stdout.write(''.join(shown))
        print('%d errors shown, %d files with errors' % (len(shown), len(bad_files(''.join(shown)))))
        return
    if args and args[0] == '--write':
        kotlin_out = [] if kotlin_in else [p for p in pom_out() if p.endswith('.kt')]
        inside = set(java)
        while True:
            out = javac([os.path.join(SRC, p) for p in sorted(inside)] + extra_sources(), cp)
            bad = bad_files(out)
            outside = [b for b in bad if b.startswith('/')]
            if outside:
                sys.stdout.write(out)
                sys.exit('errors outside src/main/java (stubs or R): mend them first')
            if not bad:
                break
            inside -= bad
            print('%d files in, %d left out this round' % (len(inside), len(bad)))
        out_list = sorted(set(java) - inside) + kotlin_out
        text = open(POM, encoding='utf-8').read()
        body = ''.join('      %s,\n' % p.replace('$$', '$$$$') for p in out_list)
        text = re.sub(r'(<sources.out>\n).*?(\s*</sources.out>)', lambda m: m.group(1) + body.rstrip('\n') + m.group(2), text, flags=re.S)
        open(POM, 'w', encoding='utf-8').write(text)
        print('%d Java files in the build, %d files out' % (len(inside), len(out_list)))
        return
    print(__doc__)


main()
