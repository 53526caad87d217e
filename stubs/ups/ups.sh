#!/bin/sh
# Stand-in for a UPS device (not a real UPS): runs the simulated P73 UPS (ups_sim.py) under socat on a
# pseudo-terminal linked directly in /dev (jSerialComm lists the link by its name). Needs root and socat.
# The simulator's end is socat's pipe, outside /dev. Several links can run at once.
# Usage:
#   sh ups.sh start /dev/ttyUSB0         start (background); state file /tmp/ups-stub/ttyUSB0.state
#   sh ups.sh stop /dev/ttyUSB0
#   sh ups.sh battery /dev/ttyUSB0       mains fail: battery mode     sh ups.sh line /dev/ttyUSB0   back to line mode
#   sh ups.sh warn /dev/ttyUSB0 12,21    set QWS warning bits ("" clears them)
#   sh ups.sh set /dev/ttyUSB0 key=value ...   any state key (see ups_sim.py: mode, warn, batlow, fault, capacity, ...)
DIR=$(cd "$(dirname "$0")" && pwd)
RUN=/tmp/ups-stub
CMD=$1
LINK=$2
case "$LINK" in /dev/*) ;; "") echo "usage: $0 start|stop|battery|line|warn|set /dev/ttyUSBn ..." >&2; exit 2;; *) LINK=/dev/$LINK;; esac
NAME=$(basename "$LINK")
STATE=$RUN/$NAME.state
PID=$RUN/$NAME.pid
shift 2

# rewrite the given key=value pairs into the state file (the simulator rereads it when it changes)
set_state() {
	TMP=$STATE.tmp
	cp "$STATE" "$TMP" 2>/dev/null || : > "$TMP"
	for kv in "$@"; do
		k=${kv%%=*}
		grep -v "^$k=" "$TMP" > "$TMP.2"; echo "$kv" >> "$TMP.2"; mv "$TMP.2" "$TMP"
	done
	mv "$TMP" "$STATE"
}

case "$CMD" in
start)
	mkdir -p $RUN
	[ -f "$PID" ] && kill "$(cat "$PID")" 2>/dev/null
	echo "mode=L" > "$STATE"
	socat pty,link="$LINK",raw,echo=0 EXEC:"python3 $DIR/ups_sim.py $STATE" > $RUN/$NAME.log 2>&1 &
	echo $! > "$PID"
	for i in 1 2 3 4 5 6 7 8 9 10; do [ -e "$LINK" ] && break; sleep 0.2; done
	[ -e "$LINK" ] && echo "UPS stand-in on $LINK (state $STATE)" || { echo "socat failed, see $RUN/$NAME.log" >&2; exit 1; } ;;
stop)
	[ -f "$PID" ] && kill "$(cat "$PID")" 2>/dev/null; rm -f "$PID" ;;
battery) set_state mode=B ;;
line) set_state mode=L ;;
warn) set_state "warn=$1" ;;
set) set_state "$@" ;;
*) echo "unknown command $CMD" >&2; exit 2 ;;
esac
