#!/usr/bin/env python3
"""Writes the flat dependency list of pom.xml (between the deps:begin and deps:end markers).

Plain Maven can't resolve Android libraries transitively (AAR dependencies named without their type,
exact version ranges, nearest-wins picking old versions). This walks the POMs from the roots in
tools/deps-roots.txt, keeps the newest version of each library (one version per library family),
and writes every library with its own type and no transitive dependencies of its own.
Run it after changing the roots: python3 tools/resolve-deps.py
"""
import os, re, subprocess, sys, xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor

HERE = os.path.dirname(os.path.abspath(__file__))
POM = os.path.join(HERE, '..', 'pom.xml')
REPO = os.path.expanduser('~/.m2/repository')
# Libraries whose artifacts are released together: all take the newest version seen in the group.
FAMILIES = ['androidx.lifecycle', 'androidx.compose.ui', 'androidx.compose.foundation',
            'androidx.compose.animation', 'androidx.compose.runtime', 'androidx.compose.material',
            'androidx.navigation', 'androidx.room', 'androidx.work', 'androidx.camera',
            'androidx.paging', 'androidx.datastore', 'androidx.sqlite', 'org.jetbrains.kotlinx:kotlinx-coroutines',
            'androidx.activity', 'androidx.fragment', 'com.squareup.retrofit2', 'com.squareup.okhttp3',
            'androidx.collection', 'androidx.savedstate', 'androidx.arch.core', 'androidx.core:core']
PINNED = {}  # g:a -> version, from roots marked with '!'
SKIP = set()  # g:a never taken (roots file lines starting with '-')


def vkey(v):
    parts = re.split(r'[.\-]', v)
    key = []
    for p in parts:
        if p.isdigit():
            key.append((1, int(p), ''))
        else:
            # pre-releases sort below releases
            key.append((0, 0, p))
    return key + [(2, 0, '')]


def pom_path(g, a, v):
    return os.path.join(REPO, g.replace('.', '/'), a, v, f'{a}-{v}.pom')


def fetch(coords, kind='pom'):
    def one(c):
        g, a, v = c
        subprocess.run(['mvn', '-q', '-B', 'dependency:get', f'-Dartifact={g}:{a}:{v}:{kind}',
                        '-Dtransitive=false'], stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL,
                       cwd='/tmp')
    with ThreadPoolExecutor(8) as ex:
        list(ex.map(one, coords))


def strip(tag):
    return tag.split('}')[-1]


def child(el, name):
    for c in el:
        if strip(c.tag) == name:
            return c
    return None


def text(el, name, default=None):
    c = child(el, name)
    return c.text.strip() if c is not None and c.text else default


cache = {}


def read_pom(g, a, v):
    key = (g, a, v)
    if key in cache:
        return cache[key]
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        fetch([key])
    if not os.path.exists(p):
        cache[key] = None
        return None
    root = ET.parse(p).getroot()
    props = {'project.version': v, 'version': v, 'project.groupId': g, 'pom.version': v}
    managed = {}
    par = child(root, 'parent')
    if par is not None:
        pg, pa, pv = text(par, 'groupId'), text(par, 'artifactId'), text(par, 'version')
        parent = read_pom(pg, pa, pv)
        if parent:
            props.update(parent['props'])
            managed.update(parent['managed'])
        props['project.parent.version'] = pv
        props['parent.version'] = pv
    pr = child(root, 'properties')
    if pr is not None:
        for c in pr:
            if c.text:
                props[strip(c.tag)] = c.text.strip()
    props['project.version'] = v

    def sub(s):
        for _ in range(5):
            s2 = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
            if s2 == s:
                break
            s = s2
        return s
    dm = child(root, 'dependencyManagement')
    if dm is not None and child(dm, 'dependencies') is not None:
        for d in child(dm, 'dependencies'):
            dg, da, dv = sub(text(d, 'groupId', '')), sub(text(d, 'artifactId', '')), text(d, 'version')
            if dv:
                managed[(dg, da)] = sub(dv)
    deps = []
    ds = child(root, 'dependencies')
    if ds is not None:
        for d in ds:
            dg, da = sub(text(d, 'groupId', '')), sub(text(d, 'artifactId', ''))
            dv = text(d, 'version')
            dv = sub(dv) if dv else managed.get((dg, da))
            scope = text(d, 'scope', 'compile')
            if scope in ('test', 'provided', 'system', 'import') or text(d, 'optional') == 'true':
                continue
            if not dv:
                continue
            dv = dv.strip('[]()').split(',')[0].strip()
            deps.append((dg, da, dv))
    info = {'packaging': text(root, 'packaging', 'jar'), 'deps': deps, 'props': props, 'managed': managed}
    cache[key] = info
    return info


def family(g, a):
    for f in FAMILIES:
        fg, _, fa = f.partition(':')
        if g == fg and (not fa or a.startswith(fa)):
            return f
    return None


def main():
    roots = []
    for line in open(os.path.join(HERE, 'deps-roots.txt')):
        line = line.split('#')[0].strip()
        if not line:
            continue
        if line.startswith('-'):
            SKIP.add(line[1:])
            continue
        pin = line.endswith('!')
        g, a, v = line.rstrip('!').split(':')
        if pin:
            PINNED[f'{g}:{a}'] = v
        roots.append((g, a, v))
    chosen = {}
    queue = list(roots)
    while queue:
        missing = [c for c in queue if not os.path.exists(pom_path(*c))]
        fetch(missing)
        nxt = []
        for g, a, v in queue:
            ga = f'{g}:{a}'
            if ga in SKIP:
                continue
            v = PINNED.get(ga, v)
            if ga in chosen and vkey(chosen[ga]) >= vkey(v):
                continue
            if read_pom(g, a, v) is None:
                print('no pom for', g, a, v, file=sys.stderr)
                continue
            chosen[ga] = v
            nxt.extend(read_pom(g, a, v)['deps'])
        queue = nxt
        # align families
        if not queue:
            best = {}
            for ga, v in chosen.items():
                f = family(*ga.split(':'))
                if f and ga not in PINNED and (f not in best or vkey(v) > vkey(best[f])):
                    best[f] = v
            for ga, v in list(chosen.items()):
                f = family(*ga.split(':'))
                if f and ga not in PINNED and best[f] != v:
                    g, a = ga.split(':')
                    if read_pom(g, a, best[f]) is not None:
                        queue.append((g, a, best[f]))
    entries = []
    for ga, v in sorted(chosen.items()):
        g, a = ga.split(':')
        pk = read_pom(g, a, v)['packaging']
        if pk == 'pom':
            continue
        entries.append((g, a, v, 'aar' if pk == 'aar' else 'jar'))
    # drop artifacts with no file (Kotlin multiplatform roots whose classes live in -android/-jvm)
    def file(g, a, v, t):
        return os.path.join(REPO, g.replace('.', '/'), a, v, f'{a}-{v}.{t}')
    for kind in ('jar', 'aar'):
        fetch([(g, a, v) for g, a, v, t in entries if t == kind and not os.path.exists(file(g, a, v, t))], kind)
    kept = []
    for g, a, v, t in entries:
        if os.path.exists(file(g, a, v, t)):
            kept.append((g, a, v, t))
        else:
            print('no file for', g, a, v, t, file=sys.stderr)
    out = []
    for g, a, v, t in kept:
        out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                   + (f'<type>{t}</type>' if t != 'jar' else '')
                   + '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
    pom = open(POM).read()
    pom = re.sub(r'(<!-- deps:begin -->\n).*?(\s*<!-- deps:end -->)',
                 lambda m: m.group(1) + '\n'.join(out) + m.group(2), pom, flags=re.S)
    open(POM, 'w').write(pom)
    print(len(kept), 'dependencies written')


main()
