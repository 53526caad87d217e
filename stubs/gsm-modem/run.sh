#!/bin/sh
# Stand-in for a GSM modem (not a real device): socat makes a pseudo-terminal linked at /dev/ttyUSB5
# and modem_stub.py answers the AT commands of an SMS send on it, recording each message it "sends".
# Usage (as root): sh run.sh [link, default /dev/ttyUSB5] [log, default /tmp/gsm-modem.log]
# A running monitor server scans /dev links: put the link into SmsInfo.comPort or limitComs.
LINK=${1:-/dev/ttyUSB5}
LOG=${2:-/tmp/gsm-modem.log}
exec socat pty,link="$LINK",raw,echo=0 EXEC:"python3 $(dirname "$0")/modem_stub.py $LOG",pty,raw,echo=0
