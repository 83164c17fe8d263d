#!/usr/bin/env bash
# Stand-in setup for the host machine (needs root): makes the fixed directories that the plug-in
# writes and installs the stand-in programs at the fixed paths that it runs.
# Usage: setup.sh <directory of the compiled classes>
set -euo pipefail
classes=${1:?usage: setup.sh <classes directory>}
mkdir -p /etc/opt/prm/conf /var/adm
