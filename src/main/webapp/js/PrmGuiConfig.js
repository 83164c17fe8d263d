// Script file of the new configuration wizard; it holds no functions yet.
