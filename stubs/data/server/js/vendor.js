// Helper script of the stand-in market site (test data): it has a click handler but no login text.
function onTap(el, fn) {
    el.addEventListener("click", fn);
}
