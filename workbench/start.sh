#!/usr/bin/env bash
# Starts the Eclipse IDE workbench assembled by `mvn -B install` (workbench/target/eclipse) with the
# project's bundles, through org.eclipse.equinox.launcher (it exits when the workbench closes).
#
#   workbench/start.sh [WORKSPACE_DIR] [more Eclipse arguments...]
#
# WORKSPACE_DIR defaults to ~/trace-workspace. The window opens on $DISPLAY (X11; SWT_AWT needs X).
# Extra JVM arguments come from $WORKBENCH_VMARGS (split at spaces), e.g.
#   WORKBENCH_VMARGS="-Xmx2g -Ddriver.inbox=/tmp/inbox" workbench/start.sh
# The log is WORKSPACE_DIR/.metadata/.log and, with -consoleLog, this script's output.
# -clean (drop the OSGi cache in configuration/) is passed on the first start after each build,
# i.e. when config.ini (rewritten by every build) is newer than the last start.
#
# Without a display, under Xvfb (apt-get install xvfb libgtk-3-0):
#   Xvfb :42 -screen 0 1600x1000x24 -nolisten tcp &
#   DISPLAY=:42 workbench/start.sh
# and look at it with: DISPLAY=:42 import -window root shot.png   (imagemagick)
set -euo pipefail

here="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
eclipse="$here/target/eclipse"
workspace="${1:-$HOME/trace-workspace}"
[ $# -gt 0 ] && shift

config="$eclipse/configuration"
if [ ! -f "$config/config.ini" ]; then
  echo "no $config/config.ini: build first with 'mvn -B install' in $(dirname "$here")" >&2
  exit 1
fi
if [ -z "${DISPLAY:-}" ]; then
  echo "DISPLAY is not set (see the Xvfb lines at the top of $0)" >&2
  exit 1
fi

jar() { # the one jar of a bundle in plugins/
  local f=("$eclipse"/plugins/"$1"-[0-9]*.jar)
  [ -f "${f[0]}" ] || { echo "missing $1 in $eclipse/plugins" >&2; exit 1; }
  echo "${f[0]}"
}
osgi="$(jar org.eclipse.osgi)"
launcher="$(jar org.eclipse.equinox.launcher)"

clean=()
stamp="$config/.last-start"
if [ ! -e "$stamp" ] || [ "$config/config.ini" -nt "$stamp" ]; then
  clean=(-clean)
fi
touch "$stamp"

mkdir -p "$workspace"
java="${JAVA_HOME:+$JAVA_HOME/bin/}java"
# shellcheck disable=SC2086 # WORKBENCH_VMARGS is split at spaces on purpose
exec "$java" -Xmx1g ${WORKBENCH_VMARGS:-} \
  "-Dosgi.framework=file:$osgi" \
  -jar "$launcher" \
  -configuration "$config" \
  -data "$workspace" \
  -application org.eclipse.ui.ide.workbench \
  -consoleLog "${clean[@]}" "$@"
