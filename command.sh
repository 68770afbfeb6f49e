#!/bin/sh
# Started by TRIGGER on Linux: runs the Maven command $2 in the POM folder $1.
cd "$1" && exec $2
