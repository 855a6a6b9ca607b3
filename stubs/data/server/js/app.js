// Market page script served by the stand-in market site (test data).
var market = {
    title: "闪油侠商城",
    buyText: "立即购买",
    receiveText: "立即领取",
    loginText: "立即登录",
    mainColor: "#ff623d",
    subColor: "#F7741C"
};
function bindButtons() {
    var buttons = document.querySelectorAll(".btn-buy");
    for (var i = 0; i < buttons.length; i++) {
        buttons[i].style.background = market.mainColor;
        buttons[i].addEventListener("click", function () {
            alert(market.loginText);
        });
    }
}
bindButtons();
