#!/usr/bin/env python3
"""Closure of the start files by class-name references (over-approximates).
usage: closure.py [BASE [FILE-SUFFIX…]]  -> writes target/closure.txt (out-of-build files the start
reaches), and prints for each FILE-SUFFIX the chain of references that reaches it"""
import os, re, sys, collections
base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
SRC = os.path.join(base, 'src/main/java')
START = ['com/dalvitor/pyblock/PyBlockApp', 'com/dalvitor/pyblock/MainActivity',
         'com/dalvitor/pyblock/RestartActivity', 'com/dalvitor/pyblock/RestartProvider', 'app/ui/ComposeLambda']
files = []
for d, _, fs in os.walk(SRC):
    for f in fs:
        if f.endswith(('.java', '.kt')):
            files.append(os.path.relpath(os.path.join(d, f), SRC))
text, pkg, defs, own = {}, {}, collections.defaultdict(set), {}  # defs: fq name -> files; own: a Kotlin file's private top-level names
funs = set()  # fq names of Kotlin top-level functions and properties
byname = collections.defaultdict(set)  # simple class name -> files
for rel in files:
    t = open(os.path.join(SRC, rel), errors='replace').read()
    t = re.sub(r'/\*.*?\*/|//[^\n"]*$', '', t, flags=re.S | re.M)  # a name in a comment reaches nothing
    text[rel] = t
    m = re.search(r'^\s*package\s+([\w.]+)', t, re.M)
    p = m.group(1) if m else ''
    pkg[rel] = p
    stem = os.path.basename(rel).rsplit('.', 1)[0]
    names = {stem}
    if rel.endswith('.kt'):
        # private top-level declarations can't be reached from another file
        names |= {n for mods, n in re.findall(r'^([a-z][\w ]*?\s)?(?:class|interface|object|typealias)\s+(\w+)', t, re.M) if 'private' not in mods}
        names.add(stem + 'Kt')
        for mods, fn in re.findall(r'^([a-z][\w ]*?\s)?fun\s+(?:<[^>]*>\s*)?(?:[\w.<>?]+\.)?(\w+)\s*\(', t, re.M):
            if 'private' not in mods: names.add(fn); funs.add((p + '.' if p else '') + fn)
        for mods, v in re.findall(r'^([a-z][\w ]*?\s)?va[lr]\s+(\w+)', t, re.M):
            if 'private' not in mods: names.add(v); funs.add((p + '.' if p else '') + v)
        own[rel] = set(re.findall(r'^private\s[\w ]*?(?:fun\s+(?:<[^>]*>\s*)?(?:[\w.<>?]+\.)?|va[lr]\s+|class\s+|object\s+)(\w+)', t, re.M))
    for n in names:
        defs[(p + '.' if p else '') + n].add(rel)
    byname[stem].add(rel)
bypkg = collections.defaultdict(dict)
for fq, fs in defs.items():
    p, _, n = fq.rpartition('.')
    bypkg[p].setdefault(n, set()).update(fs)
def refs(rel):
    t = text[rel]
    p = pkg[rel]
    imports = re.findall(r'^\s*import\s+(?:static\s+)?([\w.]+)(\.\*)?', t, re.M)
    toks = set(re.findall(r'\b[A-Za-z_][\w$]*', t)) - own.get(rel, set())  # a file's own private names shadow the package's
    # `Holder.f(` where Holder's own file declares f calls Holder's member, not a top-level f
    memb = set()
    for q, f in re.findall(r'\b([A-Z]\w*)\.(\w+)\s*\(', t):
        if any(re.search(r'\bfun\s+(?:<[^>]*>\s*)?' + f + r'\s*\(|\b' + f + r'\s*\(', text.get(h, '')) for h in byname.get(q, ())):
            memb.add(f)
    memb -= set(re.findall(r'(?<![\w.$])([A-Za-z_][\w$]*)', t))  # also named unqualified somewhere
    memb -= {f for q, f in re.findall(r'(\w+)\.(\w+)', t) if not (q[:1].isupper() and byname.get(q))}
    out = set()
    scopes = [p]
    for imp, star in imports:
        if star:
            scopes.append(imp)
        else:
            out |= defs.get(imp, set())
            q, _, n = imp.rpartition('.')
            out |= defs.get(q, set())  # static import member's class
    for s in scopes:
        d = bypkg.get(s, {})
        for tk in toks:
            if tk in d and not (tk in memb and (s + '.' + tk) in funs):
                out |= d[tk]
    for fq in set(re.findall(r'\b(?:[a-zA-Z_]\w*\.)+[A-Za-z_][\w$]*', t)):
        parts = fq.split('.')
        for i in range(2, len(parts) + 1):
            k = '.'.join(parts[:i])
            if k in defs:
                out |= defs[k]
    out.discard(rel)
    return out
out = {l.strip() for l in open(os.path.join(base, 'out-of-build.txt')) if l.strip() and not l.startswith('#')}
start = [r for r in files if r.rsplit('.', 1)[0] in START]
seen, todo = set(start), list(start)
parent = {}
while todo:
    r = todo.pop(0)
    if r not in out and r not in start:
        continue  # in build: its deps compile already
    for d in refs(r):
        if d not in seen:
            seen.add(d); todo.append(d); parent[d] = r
cl = sorted(x for x in seen if x in out)
open(os.path.join(base, 'target/closure.txt'), 'w').write('\n'.join(cl) + '\n')
print(len(cl), 'out-of-build files in the closure of', len(start), 'start files')

for want in sys.argv[2:]:
    p = [x for x in parent if x.endswith(want)]
    for x in p[:1]:
        chain = [x]
        while chain[-1] in parent: chain.append(parent[chain[-1]])
        print(' <- '.join(chain))
