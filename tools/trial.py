#!/usr/bin/env python3
"""Whole-closure trial compile: run from the project root after `python3 tools/closure.py`. kotlinc over everything minus out-of-build (closure put in),
then javac over the closure's Java files against kotlinc's classes (or target/classes if kotlinc failed).
Writes target/try/kotlinc.log, javac.log, and errs.tsv (file<TAB>count<TAB>first error); prints a summary."""
import os, sys, re, collections, subprocess, shutil, glob, time
sys.path.insert(0, os.path.join(os.getcwd(), 'tools'))
import out_list as O
base = os.getcwd()
work = os.path.join(base, 'target/try')
shutil.rmtree(work, ignore_errors=True); os.makedirs(work)
closure = set(open(os.path.join(base, 'target/closure.txt')).read().split())
out = O.read_list(base) - closure
out &= set(O.first_commit_files(base))  # the files added since wait on the cycle: part of the trial
out |= {f for f in O.read_list(base) if re.search(r'Library\.(kt|java)$', f)}  # library copies split off app files stay out
drop = '--drop' in sys.argv  # leave out Kotlin files that fail, round by round, until kotlinc is clean; javac then runs against that
extra = [a for a in sys.argv[1:] if a != '--drop']  # extra files to put in
out -= set(extra)
cpfile = os.path.join(base, 'target/out-list/cp.txt')
if os.path.exists(cpfile) and os.path.getsize(cpfile) > 0:
    cp = [p for p in open(cpfile).read().strip().split(os.pathsep) if p.endswith('.jar')]
    cp += sorted(glob.glob(os.path.join(base, 'target/aar-x/main/*/classes.jar')))
    cp += sorted(glob.glob(os.path.join(base, 'target/aar-x/main/*/libs/*.jar')))
else:
    cp = O.classpath(base)
t = time.time()
dropped, first_log = [], None
while True:
    shutil.rmtree(os.path.join(work, 'src'), ignore_errors=True)
    O.link(base, os.path.join(work, 'src'), out | set(dropped))
    files = [f for f in O.sources(base) if f not in out and f not in dropped]
    if os.path.exists(os.path.join(work, 'kotlinc.log')): os.remove(os.path.join(work, 'kotlinc.log'))
    try:
        errs, _ = O.run_kotlin(base, work, files, cp, '2.2.21')
    except SystemExit as e:
        errs = {}; print(e, flush=True); open(os.path.join(work, 'kotlinc.log'), 'a').write('\n: error: kotlinc failed\n')
    ktlog = open(os.path.join(work, 'kotlinc.log')).read()
    if first_log is None: first_log = ktlog
    if drop: shutil.copy(os.path.join(work, 'kotlinc.log'), os.path.join(work, f'kotlinc.r{len(dropped)}.log'))
    bad = [f for f in errs if f.endswith('.kt')]
    clean = not errs and not re.search(r": error: ", ktlog)
    if not drop or clean or not bad: break
    dropped += bad
    print(f'  --drop: left out {len(bad)} more Kotlin files ({len(dropped)} in all)', flush=True)
if drop:
    open(os.path.join(work, 'dropped.txt'), 'w').write('\n'.join(dropped) + '\n')
    open(os.path.join(work, 'kotlinc.log'), 'w').write(first_log)
    files = [f for f in O.sources(base) if f not in out and f not in dropped]
    ktlog_final = ktlog; ktlog = first_log
ktout = os.path.join(work, 'kt-classes')
kt_ok = clean
src = os.path.join(work, 'src') + os.sep
cnt, first = collections.Counter(), {}
for line in ktlog.splitlines():
    m = O.ERR.match(line.strip())
    if m and os.path.abspath(m.group(1)).startswith(src):
        rel = os.path.abspath(m.group(1))[len(src):]
        cnt[rel] += 1; first.setdefault(rel, f'{m.group(2)}: {m.group(4)}'[:150])
print(f'kotlinc: {sum(cnt.values())} errors in {len(cnt)} files ({int(time.time()-t)} s)', flush=True)
# javac over the closure's Java files
javas = [os.path.join(work, 'src', f) for f in files if f.endswith('.java') and f in closure]
javas += glob.glob(os.path.join(base, 'target/generated-sources/aapt/**/*.java'), recursive=True)
javas += glob.glob(os.path.join(base, 'stubs/**/*.java'), recursive=True)
jout = os.path.join(work, 'java-classes'); os.makedirs(jout, exist_ok=True)
kcp = ktout if kt_ok else os.path.join(base, 'target/classes')
with open(os.path.join(work, 'javac.args'), 'w') as f:
    f.write('\n'.join(['-d', jout, '-proc:none', '-nowarn', '-encoding', 'UTF-8', '-Xmaxerrs', '1000000',
                       '-XDshould-stop.ifError=FLOW', '-sourcepath', os.path.join(work, 'src'), '-implicit:none',
                       '-classpath', os.pathsep.join([kcp] + cp)] + javas))
r = subprocess.run(['javac', '-J-Xmx6g', '-J-Xss8m', '@' + os.path.join(work, 'javac.args')], capture_output=True, text=True, cwd=base)
open(os.path.join(work, 'javac.log'), 'w').write(r.stdout + r.stderr)
jc = 0
for line in (r.stdout + r.stderr).splitlines():
    m = re.match(r'^(/[^:]+\.java):(\d+): error: (.*)$', line)
    if m and m.group(1).startswith(src):
        rel = m.group(1)[len(src):]; cnt[rel] += 1; jc += 1; first.setdefault(rel, f'{m.group(2)}: {m.group(3)}'[:150])
print(f'javac ({"against kotlinc output" if kt_ok else "against target/classes; kotlin closure classes missing"}): {jc} errors', flush=True)
with open(os.path.join(work, 'errs.tsv'), 'w') as f:
    for rel, n in cnt.most_common():
        f.write(f'{rel}\t{n}\t{first[rel]}\n')
if drop: print(f'--drop: {len(dropped)} Kotlin files left out (target/try/dropped.txt); javac ran against the rest')
print('per-file counts: target/try/errs.tsv; logs: target/try/kotlinc.log, javac.log')
