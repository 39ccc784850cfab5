#!/bin/bash
# The app's start command: builds the project (only when a source changed since the last build) and
# runs the device stand-in (stubs/device/device/Device.java), which launches the app under
# Robolectric and reads commands from standard input, e.g.
#   printf 'screen\nwait 1500\ntap tv_time\nquit\n' | bash stubs/device/start.sh
# Build output goes to standard error; standard output carries the screens.
set -e
cd "$(dirname "$0")/../.."
stamp=target/device.stamp
if [ ! -f "$stamp" ] || [ ! -f target/cp.txt ] || [ -n "$(find pom.xml src stubs -newer "$stamp" -print -quit)" ]; then
  mvn -B -q -o test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test >&2
  touch "$stamp"
fi
exec java -Drobolectric.usePreinstrumentedJars=false -Dfile.encoding=UTF-8 -cp "target/test-classes:target/classes:$(cat target/cp.txt)" \
  org.junit.runner.JUnitCore device.Device
