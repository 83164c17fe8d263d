#!/usr/bin/env bash
# Stand-in setup for the host machine (needs root): makes the fixed directories that the plug-in
# writes and installs the stand-in programs at the fixed paths that it runs.
# Usage: setup.sh <directory of the compiled classes>
set -euo pipefail
classes=${1:?usage: setup.sh <classes directory>}
mkdir -p /etc/opt/prm/conf /var/adm
# The wbemexec and prmconfig stand-ins: their classes under /opt/prm/lib, a wrapper for each.
mkdir -p /var/opt/prm /opt/prm/lib /opt/prm/bin /opt/wbem/bin
rm -rf /opt/prm/lib/classes && mkdir /opt/prm/lib/classes && cp -r "$classes/standin" /opt/prm/lib/classes/
java=$(readlink -f "$(command -v java)")
wrap() { printf '#!/bin/sh\nexec %s -cp /opt/prm/lib/classes %s "$@"\n' "$java" "$2" > "$1" && chmod 755 "$1"; }
wrap /opt/wbem/bin/wbemexec standin.wbemexec.WbemExec
wrap /opt/prm/bin/prmconfig standin.prmconfig.PrmConfig
