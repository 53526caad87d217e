#!/usr/bin/env python3
# Stand-in for a UPS device (not a real UPS): a simulated UPS speaking the P73 serial protocol
# (ASCII command + CR, reply "(..." + CR). Run under socat (see ups.sh): stdin/stdout are its serial line.
# Control from outside: the state file (argv[1], "key=value" lines) is reread whenever it changes:
#   mode=L|B|Y|S|F|E|C|D  (B = battery mode: utility fail, input 0 V)   warn=12,21  (QWS bits set)
#   batlow=0|1  fault=0|1 (QFS answers fault 14)  capacity=100  remain=00480  sn=...  temp=028.0
#   pi=73  (the protocol number QPI answers)   flags_e=ab flags_d=op  (QFLAG: enabled / disabled capabilities)
#   phv=264 plv=170 pgf=53.0 psf=47.0 (bypass limits, QBYV/QBYF)  heh=242 hel=218 (QHE)  batn=02 batgn=01 (QBV)
# Command effects (tests, buzzer, output, settings) live in the simulator: the settings commands store their value
# and the queries read it back. Unknown commands answer (NAK.
# To add a command: one entry in QUERIES (exact name) or CONTROLS (regex on the whole command).
import os
import re
import sys
import time

STATE_FILE = sys.argv[1] if len(sys.argv) > 1 else ""
S = {"pi": "73", "mode": "L", "warn": "", "batlow": "0", "fault": "0", "capacity": "100", "remain": "00480",
     "sn": "92932107100068", "temp": "028.0",
     "flags_e": "ab", "flags_d": "op", "phv": "264", "plv": "170", "pgf": "53.0", "psf": "47.0", "heh": "242", "hel": "218",
     "freh": "", "frel": "", "batn": "02", "batgn": "01", "brpd": "",
     "test_until": 0.0, "buzzer_muted": False, "output_off": False, "off_at": 0.0, "on_at": 0.0}
_mtime = None


def reread_state():
    global _mtime
    try:
        m = os.stat(STATE_FILE).st_mtime_ns
    except OSError:
        return
    if m == _mtime:
        return
    _mtime = m
    with open(STATE_FILE) as f:
        for line in f:
            if "=" in line:
                k, v = line.strip().split("=", 1)
                S[k.strip()] = v.strip()


def now():
    return time.time()


def testing():
    return S["test_until"] > now() and S["mode"] == "L"


def output_off():
    if S["on_at"] and S["on_at"] <= now():         # S<n>R<m>: back on m minutes after the shutdown
        S.update(off_at=0.0, on_at=0.0)
    return S["output_off"] or (S["off_at"] and S["off_at"] <= now())


def mode():
    if output_off():
        return "D"
    if testing():
        return "T"
    return S["mode"]


def utility_fail():
    return S["mode"] == "B"


def qgs(_):
    inv, inf = ("000.0", "00.0") if utility_fail() else ("230.1", "50.0")
    outv, outf, load = ("000.0", "00.0", "000") if output_off() else ("229.9", "50.0", "021")
    bits = ["1", "0"] + ["0"] * 10                 # b0-1 "10" = on-line
    bits[2] = "1" if utility_fail() else "0"
    bits[3] = S["batlow"]
    bits[4] = "1" if S["mode"] == "Y" else "0"
    bits[5] = S["fault"]
    bits[7] = "1" if testing() else "0"
    bits[9] = "1" if S["buzzer_muted"] else "0"
    return "(%s %s %s %s 002.1 %s 380.0 380.0 027.2 --.- %s %s" % (inv, inf, outv, outf, load, S["temp"], "".join(bits))


def qws(_):
    bits = ["0"] * 64
    for b in S["warn"].split(","):
        if b.strip():
            bits[int(b)] = "1"
    return "(" + "".join(bits)


def qbv(_):
    return "(027.2 %02d %02d %03d %s" % (int(S["batn"]), int(S["batgn"]), int(S["capacity"]), S["remain"])


def qfs(_):
    return "(14 000.0 00.0 000.0 00.0 000 027.2 028.0" if S["fault"] == "1" else "(OK"


QUERIES = {
    "QPI": lambda c: "(PI" + S["pi"],
    "QGS": qgs,
    "QMD": lambda c: "(########SIMSOL1K###1000 80 1/1 230 230 02 12.0",   # 16-char model, then VA
    "QID": lambda c: "(" + S["sn"],
    "QRI": lambda c: "(230.0 004 24.0 50.0",
    "QVFW": lambda c: "(VERFW:00073.10",
    "QBV": qbv,
    "QBCO": lambda c: "(002 10.50 13.80",
    "QMOD": lambda c: "(" + mode(),
    "QWS": qws,
    "QHE": lambda c: "(%s %s" % (S["heh"], S["hel"]),
    "QBYV": lambda c: "(%s %s" % (S["phv"], S["plv"]),
    "QBYF": lambda c: "(%s %s" % (S["pgf"], S["psf"]),
    "QFLAG": lambda c: "(E%sD%s" % (S["flags_e"], S["flags_d"]),
    "QFS": qfs,
}


def psk(m):
    S["skt" + m.group(1)] = m.group(2)
    return "(ACK"


def flag(m):                                        # PE<x>/PD<x>: enable/disable capability x
    x = m.group(2)
    e, d = S["flags_e"].replace(x, ""), S["flags_d"].replace(x, "")
    S["flags_e"], S["flags_d"] = (e + x, d) if m.group(1) == "E" else (e, d + x)
    return "(ACK"


def keep(key):                                      # a setting: stores the command's value
    return set_(**{key: lambda m: m.group(1)})


def set_(**kw):
    def f(m):
        for k, v in kw.items():
            S[k] = v(m) if callable(v) else v
        return "(ACK"
    return f


def minutes(text):
    return float("0" + text) if text.startswith(".") else float(text)


# (regex, effect) — every control answers (ACK
CONTROLS = [
    (r"T", set_(test_until=lambda m: now() + 10)),                       # 10 s battery test
    (r"TL", set_(test_until=lambda m: now() + 24 * 3600)),               # test until battery low
    (r"T(\d\d|\.\d)", set_(test_until=lambda m: now() + 60 * minutes(m.group(1)))),
    (r"CT", set_(test_until=0.0)),
    (r"BZOFF", set_(buzzer_muted=True)),
    (r"BZON", set_(buzzer_muted=False)),
    (r"S(\d\d|\.\d)", set_(off_at=lambda m: now() + 60 * minutes(m.group(1)), on_at=0.0)),
    (r"S(\d\d|\.\d)R(\d{4})", set_(off_at=lambda m: now() + 60 * minutes(m.group(1)),
                                   on_at=lambda m: now() + 60 * (minutes(m.group(1)) + int(m.group(2))))),
    (r"CS", set_(off_at=0.0, on_at=0.0, output_off=False)),
    (r"SON", set_(output_off=False, off_at=0.0, on_at=0.0)),
    (r"SOFF", set_(output_off=True)),
    (r"SK(ON|OFF)\d", set_()),
    (r"P([ED])([A-Za-z])", flag),
    (r"PBRPD(\d\d/\d\d/\d{4})", keep("brpd")),                            # battery purchase date MM/dd/yyyy
    (r"BATGN(\d\d)", keep("batgn")),
    (r"BATN(\d+)", keep("batn")),
    (r"PHV(\d{3})", keep("phv")), (r"PLV(\d{3})", keep("plv")),             # bypass voltage limits
    (r"PGF(\d\d\.\d)", keep("pgf")), (r"PSF(\d\d\.\d)", keep("psf")),       # bypass frequency limits
    (r"HEH(\d{3})", keep("heh")), (r"HEL(\d{3})", keep("hel")),             # high-efficiency voltage limits
    (r"FREH(\d\d\.\d)", keep("freh")), (r"FREL(\d\d\.\d)", keep("frel")),   # high-efficiency frequency limits
    (r"PSK(\d)(\d{3})", psk),                                            # outlet n delay, read back by QSKTn
    (r"QSKT(\d)", lambda m: "(" + S.get("skt" + m.group(1), "000")),     # a query: answers the delay
]


def answer(cmd):
    reread_state()
    if cmd in QUERIES:
        return QUERIES[cmd](cmd)
    for rx, effect in CONTROLS:
        m = re.fullmatch(rx, cmd)
        if m:
            return effect(m)
    return "(NAK"


def main():
    buf = b""
    while True:
        data = os.read(0, 256)
        if not data:
            return
        buf += data
        while b"\r" in buf:
            line, buf = buf.split(b"\r", 1)
            cmd = line.decode("latin-1").strip("\n ")
            if cmd:
                os.write(1, (answer(cmd) + "\r").encode("latin-1"))


if __name__ == "__main__":
    main()
