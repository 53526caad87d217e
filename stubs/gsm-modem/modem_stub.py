#!/usr/bin/env python3
# Stand-in for a GSM modem (not a real device). Run under socat (see run.sh): stdin/stdout are the
# modem's serial line. Answers AT, ATE0, AT+CMGF=0/1 ... with OK; AT+CMGS with the "> " prompt, then reads
# the message up to Ctrl-Z, answers "+CMGS: n" and OK, and appends one JSON line per message to the log:
# {"mode": "text"|"pdu", "to": number, "text": message}. PDU messages (SMS-SUBMIT, UCS2 or 8-bit) are decoded.
import json
import os
import sys

LOG = sys.argv[1] if len(sys.argv) > 1 else "/tmp/gsm-modem.log"
CTRL_Z, ESC = b"\x1a", b"\x1b"


def reply(s):
    os.write(1, s.encode())


def decode_pdu(pdu):
    b = bytes.fromhex(pdu)
    i = 1 + b[0]                    # skip the SMSC part
    first = b[i]; i += 2            # first octet, TP-MR
    n = b[i]; i += 1
    ton = b[i]; i += 1
    digits = b[i:i + (n + 1) // 2].hex().upper()
    i += (n + 1) // 2
    number = "".join(digits[k + 1] + digits[k] for k in range(0, len(digits), 2))[:n]
    if ton == 0x91:
        number = "+" + number
    dcs = b[i + 1]; i += 2          # TP-PID, TP-DCS
    vpf = (first >> 3) & 3
    i += {0: 0, 2: 1}.get(vpf, 7)   # TP-VP
    udl = b[i]; i += 1
    ud = b[i:]
    if dcs & 0x0C == 0x08:
        text = ud[:udl].decode("utf-16-be")
    elif dcs & 0x0C == 0x04:
        text = ud[:udl].decode("latin-1")
    else:                           # GSM 7-bit, ASCII range only
        bits = int.from_bytes(ud[::-1], "big")
        text = "".join(chr((bits >> (7 * k)) & 0x7F) for k in range(udl))
    return number, text


def main():
    pdu_mode = False
    buf = b""
    target = None
    ref = 0
    while True:
        try:
            data = os.read(0, 1024)
        except OSError:
            return
        if not data:
            return
        buf += data
        while True:
            if target is not None:              # reading the message body
                end = min([p for p in (buf.find(CTRL_Z), buf.find(ESC)) if p >= 0], default=-1)
                if end < 0:
                    break
                body, cancelled, buf = buf[:end], buf[end:end + 1] == ESC, buf[end + 1:]
                if not cancelled:
                    if pdu_mode:
                        number, text = decode_pdu(body.decode().strip())
                        entry = {"mode": "pdu", "to": number, "text": text}
                    else:
                        entry = {"mode": "text", "to": target, "text": body.decode("utf-8", "replace")}
                    with open(LOG, "a") as f:
                        f.write(json.dumps(entry, ensure_ascii=False) + "\n")
                    ref += 1
                    reply("\r\n+CMGS: %d\r\n\r\nOK\r\n" % ref)
                target = None
                continue
            p = buf.find(b"\r")
            if p < 0:
                break
            line, buf = buf[:p].decode("utf-8", "replace").strip(), buf[p + 1:]
            if not line:
                continue
            up = line.upper()
            if up.startswith("AT+CMGF="):
                pdu_mode = up.endswith("0")
                reply("\r\nOK\r\n")
            elif up.startswith("AT+CMGS="):
                target = line[8:].strip().strip('"')
                reply("\r\n> ")
            elif up.startswith("AT"):
                reply("\r\nOK\r\n")
            else:
                reply("\r\nERROR\r\n")


if __name__ == "__main__":
    main()
