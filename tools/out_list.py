#!/usr/bin/env python3
"""The list of first-commit files that are still out of the build (out-of-build.txt).

  out_list.py link BASEDIR DEST    link every file of src/main/java that the list does not name
                                   into DEST (called by android-prep.sh; both compilers read DEST)
  out_list.py recompute [--warm] [BASEDIR]  compile everything (kotlinc, then javac against its classes),
                                   put each file with an error out, and again, until both compile
                                   clean; then write the list, grouped by the first error of each file.
                                   Needs one `mvn generate-sources` first (AARs unpacked, R made).
                                   Every round's compiler output stays in target/out-list/*.log.
                                   --warm starts from the present list (puts out what now fails, brings nothing in);
                                   --in LISTFILE with it puts the files LISTFILE names in first (e.g. target/closure.txt).
"""
import collections, glob, os, re, shutil, subprocess, sys

LIST = 'out-of-build.txt'
SRC = 'src/main/java'


def read_list(base):
    path = os.path.join(base, LIST)
    if not os.path.exists(path):
        return set()
    return {l.strip() for l in open(path) if l.strip() and not l.startswith('#')}


def sources(base):
    root = os.path.join(base, SRC)
    out = []
    for d, _, fs in os.walk(root):
        for f in fs:
            if f.endswith(('.java', '.kt')):
                out.append(os.path.relpath(os.path.join(d, f), root))
    return sorted(out)


def link(base, dest, skip):
    root = os.path.abspath(os.path.join(base, SRC))
    for rel in sources(base):
        if rel in skip:
            continue
        t = os.path.join(dest, rel)
        os.makedirs(os.path.dirname(t), exist_ok=True)
        os.symlink(os.path.join(root, rel), t)


def m2():
    return os.path.expanduser(os.environ.get('M2_REPO', '~/.m2/repository'))


def jar(g, a, v):
    return f'{m2()}/{g.replace(".", "/")}/{a}/{v}/{a}-{v}.jar'


def classpath(base):
    cpfile = os.path.join(base, 'target/out-list/cp.txt')
    os.makedirs(os.path.dirname(cpfile), exist_ok=True)
    subprocess.run(['mvn', '-B', '-q', 'dependency:build-classpath', '-Dmdep.includeScope=compile',
                    f'-Dmdep.outputFile={cpfile}'], cwd=base, check=True)
    cp = [p for p in open(cpfile).read().strip().split(os.pathsep) if p.endswith('.jar')]
    # the AARs' classes, unpacked by android-prep.sh (target/classes also holds the project's own)
    cp += sorted(glob.glob(os.path.join(base, 'target/aar-x/main/*/classes.jar')))
    cp += sorted(glob.glob(os.path.join(base, 'target/aar-x/main/*/libs/*.jar')))
    return cp


def kotlinc_cp(kv):
    return [jar('org.jetbrains.kotlin', 'kotlin-compiler-embeddable', kv),
            jar('org.jetbrains.kotlin', 'kotlin-stdlib', kv),
            jar('org.jetbrains.kotlin', 'kotlin-script-runtime', kv),
            jar('org.jetbrains.kotlin', 'kotlin-reflect', '1.6.10'),
            jar('org.jetbrains.kotlin', 'kotlin-daemon-embeddable', kv),
            jar('org.jetbrains.kotlinx', 'kotlinx-coroutines-core-jvm', '1.8.0'),
            jar('org.jetbrains', 'annotations', '13.0')]


ERR = re.compile(r'^(?:e: )?(?:file://)?([^: ]+\.(?:kt|java)):(\d+):(\d+):? error: (.*)$')


def token_at(path, line, col):
    try:
        text = open(path, encoding='utf-8', errors='replace').read().splitlines()[line - 1]
    except (OSError, IndexError):
        return ''
    m = re.match(r'[\w.$]+', text[max(col - 1, 0):])
    return m.group(0) if m else ''


def chain_at(text, col):
    """the dotted name around column col (0-based) of a source line"""
    i = j = min(col, len(text))
    while i > 0 and re.match(r'[\w.$]', text[i - 1]):
        i -= 1
    while j < len(text) and re.match(r'[\w.$]', text[j]):
        j += 1
    return text[i:j].strip('.')


def reason_java(msg, src, caret, extra):
    """msg: javac's message; src, caret: the source line and the caret line; extra: symbol/location"""
    sym = re.search(r'symbol: +(\w+) ([^\n]+)', extra)
    loc = re.search(r'location: +(\w+) ([\w.$]+)', extra)
    if msg.startswith('cannot find symbol') and sym:
        name = sym.group(2).split('(')[0].strip()
        where = loc.group(2) + '.' if loc and loc.group(1) in ('package', 'class', 'interface') else ''
        if sym.group(1) == 'class':
            return 'missing class ' + where + name
        return 'missing ' + ('method ' if sym.group(1) == 'method' else 'member ') + where + name
    m = re.match(r'package ([\w.]+) does not exist', msg)
    if m:
        chain = chain_at(src, caret.find('^')).split('.')
        n = len(m.group(1).split('.'))
        if chain[:n] == m.group(1).split('.') and len(chain) > n:
            return 'missing class ' + '.'.join(chain[:n + 1])
        return 'missing package ' + m.group(1)
    m = re.match(r'duplicate class: ([\w.$]+)', msg)
    if m:
        return 'another copy of ' + m.group(1) + ' is built'
    return re.sub(r'\b[\w$]+(\.[\w$]+)+\b', '…', msg)[:100]


def reason_kt(msg):
    m = re.match(r"unresolved reference '?([\w$]+)'?", msg, re.I)
    if m:
        return 'unresolved ' + m.group(1)
    return re.sub(r"'[^']*'", "'…'", msg)[:120]


def run_kotlin(base, work, files, cp, kv):
    out = os.path.join(work, 'kt-classes')
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    kts = [f for f in files if f.endswith('.kt')]
    if not kts:
        return {}, out
    argfile = os.path.join(work, 'kotlinc.args')
    plugins = [jar('org.jetbrains.kotlin', 'kotlin-compose-compiler-plugin-embeddable', kv),
               jar('org.jetbrains.kotlin', 'kotlin-serialization-compiler-plugin-embeddable', kv)]
    with open(argfile, 'w') as f:
        f.write('\n'.join(['-no-stdlib', '-no-reflect', '-jvm-target', '17', '-nowarn', '-Xnested-type-aliases', '-d', out,
                           '-classpath', os.pathsep.join(cp)] + ['-Xplugin=' + p for p in plugins]
                          + [os.path.join(work, 'src'), os.path.join(base, 'target/generated-sources/aapt')]
                          + ([os.path.join(base, 'stubs')] if os.path.isdir(os.path.join(base, 'stubs')) else [])))
    r = subprocess.run(['java', '-Xmx8g', '-Xss8m', '-XX:ParallelGCThreads=2', '-XX:ConcGCThreads=1', '-cp', os.pathsep.join(kotlinc_cp(kv)),
                        'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '@' + argfile],
                       capture_output=True, text=True, cwd=base)
    with open(os.path.join(work, 'kotlinc.log'), 'a') as log:
        log.write(r.stdout + r.stderr)
    return parse(r.stdout + r.stderr, r.returncode, work), out


def run_javac(base, work, files, cp, ktout):
    out = os.path.join(work, 'java-classes')
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    javas = [os.path.join(work, 'src', f) for f in files if f.endswith('.java')]
    javas += glob.glob(os.path.join(base, 'target/generated-sources/aapt/**/*.java'), recursive=True)
    javas += glob.glob(os.path.join(base, 'stubs/**/*.java'), recursive=True)
    argfile = os.path.join(work, 'javac.args')
    with open(argfile, 'w') as f:
        f.write('\n'.join(['-d', out, '-proc:none', '-nowarn', '-encoding', 'UTF-8', '-Xmaxerrs', '1000000',
                           '-XDshould-stop.ifError=FLOW', '-XDshould-stop.ifNoError=FLOW',
                           '-classpath', os.pathsep.join([ktout] + cp)] + javas))
    r = subprocess.run(['javac', '-J-Xmx8g', '-J-Xss8m', '-J-XX:ParallelGCThreads=2', '-J-XX:ConcGCThreads=1', '@' + argfile], capture_output=True, text=True, cwd=base)
    with open(os.path.join(work, 'javac.log'), 'a') as log:
        log.write(r.stdout + r.stderr)
    lines = (r.stdout + r.stderr).splitlines()
    src = os.path.join(work, 'src') + os.sep
    errs = collections.OrderedDict()
    for i, line in enumerate(lines):
        m = re.match(r'^(/[^:]+\.java):(\d+): error: (.*)$', line)
        if not m or not m.group(1).startswith(src):
            continue
        rel = m.group(1)[len(src):]
        if rel not in errs:
            nxt = lines[i + 1:i + 6] + [''] * 5
            errs[rel] = reason_java(m.group(3), nxt[0], nxt[1], '\n'.join(nxt[2:5]))
    if not errs and r.returncode:
        sys.stderr.write((r.stdout + r.stderr)[-4000:])
        raise SystemExit('out_list: javac failed without naming a file')
    return errs


def parse(text, code, work):
    src = os.path.join(work, 'src') + os.sep
    errs = collections.OrderedDict()
    for line in text.splitlines():
        m = ERR.match(line.strip())
        if not m or not os.path.abspath(m.group(1)).startswith(src):
            continue
        rel = os.path.abspath(m.group(1))[len(src):]
        if rel not in errs:
            errs[rel] = reason_kt(m.group(4))
    if not errs and code:
        crashed = backend_crash(text, src)
        if crashed:
            errs[crashed] = 'kotlinc backend crash (the file calls a library member it cannot reach)'
            return errs
        sys.stderr.write(text[-4000:])
        raise SystemExit('out_list: kotlinc failed without naming a file')
    return errs


def backend_crash(text, src):
    """the file of the declaration kotlinc's code generator failed on, from 'declared in a.b.C…'"""
    i = text.find('Exception while generating code for')
    for m in (re.finditer(r'declared in ([\w.]+)', text[i:i + 200000]) if i >= 0 else []):
        found = crash_file(m.group(1).split('.'), src)
        if found:
            return found
    return None


def crash_file(parts, src):
    for n in range(len(parts), 1, -1):
        pkg, name = parts[:n - 1], parts[n - 1]
        d = os.path.join(src, *pkg)
        for f in (sorted(os.listdir(d)) if os.path.isdir(d) else []):
            if f.endswith('.kt') and (f[:-3] == name or re.search(r'(class|object|interface)\s+' + name + r'\b',
                                                                   open(os.path.join(d, f), errors='replace').read())):
                return os.path.relpath(os.path.join(d, f), src)
    return None


def first_commit_files(base):
    root = subprocess.run(['git', 'rev-list', '--max-parents=0', 'HEAD'], cwd=base, capture_output=True,
                          text=True).stdout.split()[-1]
    names = subprocess.run(['git', 'ls-tree', '-r', '--name-only', root, SRC + '/'], cwd=base,
                           capture_output=True, text=True).stdout.split('\n')
    here = set(sources(base))
    return [os.path.relpath(n, SRC) for n in names if n and os.path.relpath(n, SRC) in here]


def read_groups(base):
    """the present list as file -> its heading"""
    groups, why = collections.OrderedDict(), ''
    for l in open(os.path.join(base, LIST)):
        l = l.strip()
        if l.startswith('# ') and not l.startswith(('# First-commit', '# the first error', '# ' + chr(0))) and 'first-commit files are in the build' not in l:
            why = l[2:]
        elif l and not l.startswith('#'):
            groups[l] = why
    return groups


def recompute(base, warm=False, put_in=()):
    kv = '2.2.21'
    work = os.path.join(base, 'target/out-list')
    cp = classpath(base)
    allfiles = sources(base)
    # warm: start from the present list (only files that now fail are added; none comes back in)
    out = collections.OrderedDict((f, w) for f, w in read_groups(base).items() if f in set(allfiles)) if warm else collections.OrderedDict()
    for f in put_in:
        out.pop(f, None)
    for log in ('kotlinc.log', 'javac.log'):  # every round's errors, for reading afterwards
        open(os.path.join(work, log), 'w').close()
    rnd = 0
    while True:
        rnd += 1
        files = [f for f in allfiles if f not in out]
        shutil.rmtree(os.path.join(work, 'src'), ignore_errors=True)
        link(base, os.path.join(work, 'src'), set(out))
        kerr, ktout = run_kotlin(base, work, files, cp, kv)
        print(f'round {rnd}: {len(files)} files in, kotlinc: {len(kerr)} files with errors', flush=True)
        if kerr:
            out.update(kerr)
            continue
        jerr = run_javac(base, work, files, cp, ktout)
        print(f'round {rnd}: javac: {len(jerr)} files with errors', flush=True)
        if not jerr:
            break
        out.update(jerr)
    groups = collections.defaultdict(list)
    for f, why in out.items():
        groups[why].append(f)
    first = first_commit_files(base)
    nfirst = sum(1 for f in first if f not in out)
    with open(os.path.join(base, LIST), 'w') as f:
        f.write('# First-commit files still out of the build (paths under src/main/java), each group under\n'
                '# the first error that keeps its files out. Made by `python3 tools/out_list.py recompute`.\n'
                f'# {nfirst} of {len(first)} first-commit files are in the build'
                f' ({len(allfiles) - len(out)} of {len(allfiles)} with the files added since).\n')
        for why in sorted(groups, key=lambda w: (-len(groups[w]), w)):
            f.write(f'\n# {why}\n' + ''.join(p + '\n' for p in sorted(groups[why])))
    print(f'{len(allfiles) - len(out)} of {len(allfiles)} files in the build; {len(out)} out')


if __name__ == '__main__':
    if sys.argv[1] == 'link':
        link(sys.argv[2], sys.argv[3], read_list(sys.argv[2]))
    elif sys.argv[1] == 'recompute':  # recompute [--warm [--in LISTFILE]] [BASEDIR]
        argv = sys.argv[2:]
        put_in = ()
        if '--in' in argv:
            i = argv.index('--in')
            put_in = open(argv[i + 1]).read().split()
            del argv[i:i + 2]
        args = [a for a in argv if a != '--warm']
        recompute(os.path.abspath(args[0] if args else '.'), warm='--warm' in sys.argv, put_in=put_in)
